/*
 * Navigation tab that shows an icon and a title and switches both between a normal and a selected
 * look. init sets the title, loads the regular and medium Roboto fonts and stores the two icon
 * ids, then applies the current selection state. setTabSelected depends on those stored fonts and
 * icons, so init must come first, after ButterKnife has bound the children in onFinishInflate.
 */
package com.talvafen.custom.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import io.github.inflationx.calligraphy3.TypefaceUtils;

public class NavigationTab extends ConstraintLayout {
    private Context context;

    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.text_title)
    TextView textTitle;

    private int normalIconId;
    private int selectedIconId;

    /**
     * Starts unselected, so init shows the normal look unless the flag was already set.
     */
    private boolean isSelected = false;

    private Typeface normalTypeface, selectedTypeface;

    public NavigationTab(Context context) {
        super(context);
        this.context = context;
    }

    public NavigationTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NavigationTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void init(int titleId, int normalIconId, int selectedIconId) {

        textTitle.setText(titleId);

        normalTypeface = TypefaceUtils.load(context.getAssets(), "fonts/Roboto-Regular.ttf");
        selectedTypeface = TypefaceUtils.load(context.getAssets(), "fonts/Roboto-Medium.ttf");

        this.normalIconId = normalIconId;
        this.selectedIconId = selectedIconId;

        setTabSelected(isSelected);
    }

    /**
     * A true flag picks the medium font, the selected text color and the selected icon; false
     * picks the regular ones.
     */
    public void setTabSelected(boolean flag) {
        Typeface tf = flag ? selectedTypeface : normalTypeface;
        textTitle.setTypeface(tf);

        int colorId = flag ? R.color.navigation_title_selected_text_color : R.color.navigation_title_normal_text_color;
        textTitle.setTextColor(ContextCompat.getColor(context, colorId));

        int iconId = flag ? selectedIconId : normalIconId;

        imageIcon.setImageResource(iconId);

        isSelected = flag;
    }

}
