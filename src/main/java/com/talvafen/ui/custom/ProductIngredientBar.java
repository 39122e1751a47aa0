/*
 * Draws a horizontal bar of rounded segments, one per ingredient risk group, each sized by that
 * group's share of the total ingredient count. setIngredientAttribute stores the counts and calls
 * setViewItem, which turns them into fractions paired with each group's paint and sorts them
 * largest first in the shared percentages list. onDraw reads that list from smallest to largest,
 * laying segments right to left so each larger segment overlaps the one before it. Paints are
 * built once in every constructor through initPaint, so setIngredientAttribute only touches data
 * and never creates paints.
 */
package com.talvafen.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;

import com.talvafen.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductIngredientBar extends View {

    private Paint lowRiskPaint;
    private Paint moderateRiskPaint;
    private Paint highRiskPaint;
    private Paint noDataPaint;

    private TextPaint textPercentage;

    /**
     * Each pair is a group's paint and its share of the total as a fraction from 0 to 1, kept
     * sorted from largest to smallest share.
     */
    List<Pair<Paint, Double>> percentages = new ArrayList<>();
    /**
     * One optional decimal digit, so 0.125 as a percent, 12.5, prints as "12.5" and 20.0 prints as
     * "20".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.#");

    /**
     * The group counts are floats so that dividing by the int total is floating-point: 3 of 4
     * gives 0.75 rather than the integer result 0.
     */
    private int totalIngredient = 0;
    private float lowRiskIngredient = 0;
    private float moderateRiskIngredient = 0;
    private float noDataIngredient = 0;
    private float highRiskIngredient = 0;

    public ProductIngredientBar(Context context) {
        super(context);
        initPaint(context);
    }

    public ProductIngredientBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ProductIngredientBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public ProductIngredientBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    /**
     * Stores the counts and rebuilds the percentage list; the bar reflects them on the next
     * onDraw.
     */
    public void setIngredientAttribute(int totalIngredient, int lowRiskIngredient, int moderateRiskIngredient,
                                       int noDataIngredient, int highRiskIngredient) {
        this.totalIngredient = totalIngredient;
        this.lowRiskIngredient = lowRiskIngredient;
        this.moderateRiskIngredient = moderateRiskIngredient;
        this.noDataIngredient = noDataIngredient;
        this.highRiskIngredient = highRiskIngredient;
        setViewItem();
    }

    private void setViewItem() {
        float lowRisk = this.lowRiskIngredient;
        double highRisk = highRiskIngredient / totalIngredient;
        double moderateRisk = moderateRiskIngredient / totalIngredient;
        double noData = noDataIngredient / totalIngredient;
        percentages.clear();
        percentages.add(new Pair<>(lowRiskPaint, (double) (lowRisk / totalIngredient)));
        percentages.add(new Pair<>(highRiskPaint, highRisk));
        percentages.add(new Pair<>(moderateRiskPaint, moderateRisk));
        percentages.add(new Pair<>(noDataPaint, noData));
        // Negating compareTo sorts by share in descending order, and because Collections.sort is
        // stable, equal shares keep insertion order: low, high, moderate, then no data.
        Collections.sort(percentages, (pair, t1) -> pair.second.compareTo(t1.second) * -1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float endingRight = getWidth();
        // Walks from the smallest share to the largest, starting at the right edge, so larger
        // segments are drawn later and lie on top of the smaller ones to their right.
        for (int i = percentages.size() - 1; i >= 0; i--) {
            Paint paint = percentages.get(i).first;
            Double percentage = percentages.get(i).second;
            Double percent = percentage * 100;
            String percentageDisplay = decimalFormat.format(percent) + "%";
            // Groups whose share rounds to "0%" get no segment and do not move endingRight.
            if (!percentageDisplay.equalsIgnoreCase("0%")) {
                // Each segment extends 100 px past its proportional width; the largest segment is
                // clamped at 0 and fills to the left edge. Example with width 1000 and a smallest
                // share of 0.1: left = 1000 - 100 - 100 = 800.
                float startingLeft = (float) (endingRight - (percentage * getWidth()) - 100);
                if (startingLeft < 0) {
                    startingLeft = 0;
                }
                drawFullRect(canvas, percentageDisplay, percent, startingLeft, endingRight, paint);
                // The next segment ends 50 px inside this one, so it covers this segment's rounded
                // left end. In the example, the next end is 850, and a share of 0.2 then spans 550
                // to 850.
                endingRight = startingLeft + 50;
            }
        }
    }

    /**
     * Four fill paints take their colors from resources, and the text paint is white, 12 dp, in
     * the bundled font.
     */
    private void initPaint(Context context) {
        lowRiskPaint = new Paint();
        lowRiskPaint.setAntiAlias(true);
        lowRiskPaint.setStyle(Paint.Style.FILL);
        lowRiskPaint.setColor(getResources().getColor(R.color.insight_green));
        lowRiskPaint.setStrokeJoin(Paint.Join.ROUND);

        moderateRiskPaint = new Paint();
        moderateRiskPaint.setAntiAlias(true);
        moderateRiskPaint.setStyle(Paint.Style.FILL);
        moderateRiskPaint.setColor(getResources().getColor(R.color.insight_yellow));

        highRiskPaint = new Paint();
        highRiskPaint.setAntiAlias(true);
        highRiskPaint.setStyle(Paint.Style.FILL);
        highRiskPaint.setColor(getResources().getColor(R.color.insight_red));

        noDataPaint = new Paint();
        noDataPaint.setAntiAlias(true);
        noDataPaint.setStyle(Paint.Style.FILL);
        noDataPaint.setColor(getResources().getColor(R.color.disabled));

        textPercentage = new TextPaint();
        textPercentage.setTextSize(pxFromDp(context, 12f));
        textPercentage.setColor(Color.WHITE);
        Typeface font = ResourcesCompat.getFont(context, R.font.rubik_medium);
        textPercentage.setTypeface(font);
    }

    private void drawFullRect(Canvas canvas, String percentageText, Double percentageValue, float startingLeft, float startingRight, Paint barPaint) {
        // The bar is 20 dp tall, and both corner radii are also 20 dp.
        RectF rect = new RectF(startingLeft, 0f, startingRight, pxFromDp(getContext(), 20f));
        canvas.drawRoundRect(rect, pxFromDp(getContext(), 20f), pxFromDp(getContext(), 20f), barPaint);
        Paint.FontMetrics fontMetrics = textPercentage.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        // A label is drawn only for segments of 20% or more; the x position shifts left by half
        // the font height, and the baseline sits a third of the font height below the vertical
        // center.
        if (percentageValue >= 20) {
            canvas.drawText(percentageText, rect.centerX() - (fontHeight / 2), rect.centerY() + (fontHeight / 3), textPercentage);
        }
    }

    /**
     * Multiplies by the screen density; at density 2.0, 12 dp becomes 24 px.
     */
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

}
