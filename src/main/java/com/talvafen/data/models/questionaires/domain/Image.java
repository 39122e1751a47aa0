/*
 * Image reference made of a url string and an emoticon string.
 */
package com.talvafen.data.models.questionaires.domain;

public class Image {
    public String url;

    public String emoticon;
}
