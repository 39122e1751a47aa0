/*
 * Turns image tags into ImageSpans every time text is set. setText finds all tags, resolves each
 * name to a drawable resource, sizes it to the text, spans it over its tag, and passes the result
 * on as spannable text. The vector flag is read only inside setText, so setVectorDrawable must
 * come before the text it should affect; text already shown is not reloaded.
 */
package com.talvafen.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView that shows a drawable in place of each "[img src=name/]" in its text, sized to the
 * text. setVectorDrawable(true) loads them as vector drawables.
 */
public class TextViewWithImages extends AppCompatTextView {

    /**
     * The name may hold only letters, digits and underscores; a tag with any other character is
     * not matched and stays plain text.
     */
    private static final Pattern IMAGE_TAG = Pattern.compile("\\[img src=([a-zA-Z0-9_]+?)/\\]");

    private boolean vectorDrawable;

    public TextViewWithImages(Context context) {
        super(context);
    }

    public TextViewWithImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithImages(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVectorDrawable(boolean vectorDrawable) {
        this.vectorDrawable = vectorDrawable;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            super.setText(null, type);
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        Matcher matcher = IMAGE_TAG.matcher(text);
        List<int[]> tags = new ArrayList<>();
        List<String> names = new ArrayList<>();
        while (matcher.find()) {
            tags.add(new int[]{matcher.start(), matcher.end()});
            names.add(matcher.group(1));
        }
        Context context = getContext();
        // The span covers the whole tag, so its text is drawn as the image.
        for (int i = tags.size() - 1; i >= 0; i--) {
            int id = context.getResources().getIdentifier(names.get(i), "drawable", context.getPackageName());
            // getIdentifier gives 0 for an unknown name, and that tag then stays visible as text.
            if (id == 0) continue;
            Drawable drawable = vectorDrawable
                    ? AppCompatResources.getDrawable(context, id)
                    : context.getResources().getDrawable(id);
            if (drawable == null) continue;
            int size = (int) getTextSize();
            // Keeps the aspect ratio at text height: 48 px text and a 24 by 16 drawable give 72 by
            // 48. A drawable with no intrinsic height is drawn square.
            int width = drawable.getIntrinsicHeight() > 0
                    ? size * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : size;
            drawable.setBounds(0, 0, width, size);
            int[] tag = tags.get(i);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), tag[0], tag[1],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Always SPANNABLE, whatever buffer type the caller asked for.
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
