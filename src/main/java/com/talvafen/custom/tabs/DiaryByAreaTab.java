/*
 * Tab view that shows a title and an image. ButterKnife binds its child views once inflation
 * finishes, and init then fills them from resource ids.
 */
package com.talvafen.custom.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

public class DiaryByAreaTab extends ConstraintLayout {


    @BindView(R.id.image_tab)
    ImageView imageTab;
    @BindView(R.id.text_title)
    TextView textTitle;

    public DiaryByAreaTab(Context context) {
        super(context);
    }

    public DiaryByAreaTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiaryByAreaTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding needs the inflated children, so init works only after this has run.
        ButterKnife.bind(this);
    }


    /**
     * Both arguments are resource ids: a string for the title and a drawable for the image.
     */
    public void init(int titleId, int imageId) {
        textTitle.setText(titleId);
        imageTab.setImageResource(imageId);
    }
}
