/*
 * One selectable answer with text and an image. Equality and hashing use only id, so two choices
 * with the same id but different text compare equal.
 */
package com.talvafen.data.models.questionaires.domain;

import java.util.Objects;

public class Choice {
    public int id;

    public String text;

    public Image image;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Choice choice = (Choice) o;
        return id == choice.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
