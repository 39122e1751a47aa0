/*
 * Lists four score categories, each tied to the Android string resource for its display name,
 * which getNameResId returns.
 */
package com.talvafen.models.report;

import com.talvafen.R;

public enum  ScoreType {

    PORES(R.string.report_details_pores),
    SPOTS(R.string.report_details_spots),
    TEXTURE(R.string.report_details_texture),
    FINE_LINES(R.string.report_details_fine_lines);

    private int nameResId;

    ScoreType(int nameResId){
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
