package com.talvafen.models;

/**
 * An entry of the user's photo history (GET /api/v1/user/images/history). The app fetches the
 * list through HistoryImagesRepository but reads none of its values yet.
 */
public class HistoryImage {
}
