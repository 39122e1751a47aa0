/*
 * Tab whose title text shows a tint color in bold when selected and white in regular weight when
 * not. setup finds the title view by id, sets its text and passes the second argument to
 * setTintColor as a color resource id. setSelected and setUnselected use that title view, so setup
 * must run first, once the children exist. The two helpers choose which resource lookup call to
 * use by API level.
 */
package com.talvafen.custom.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvafen.R;

import io.github.inflationx.calligraphy3.TypefaceUtils;

public class PagerTab extends RelativeLayout
{
   
   private TextView mTitle;
   private Context mContext;
   private int mTintColor;
   private boolean mIsSelected = false;
   
   public PagerTab(Context context)
   {
      super(context);
      initialize(context);
   }


   public PagerTab(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      initialize(context);
   }


   public PagerTab(Context context, AttributeSet attrs, int defStyle)
   {
      super(context, attrs, defStyle);
      initialize(context);
   }

   private void initialize(Context context)
   {
      mContext = context;
   }

   public void setup(int textRes, int intColor)
   {
      mTitle = (TextView) findViewById(R.id.tabTitle);

      mTitle.setText(textRes);
      setTintColor(intColor);
   }

   public void setup(String textRes, int intColor)
   {
      mTitle = (TextView) findViewById(R.id.tabTitle);

      mTitle.setText(textRes);
      setTintColor(intColor);
   }

   /**
    * Resolves the resource id to a color and reapplies it at once only if the tab is selected;
    * otherwise the new color takes effect at the next setSelected.
    */
   public void setTintColor(int tintRes)
   {
      mTintColor = getColorAPI(mContext, tintRes);
      if (mIsSelected)
      {
         setSelected();
      }
   }




   public void setSelected()
   {
      this.mTitle.setTextColor(mTintColor);
      this.mTitle.setTypeface(TypefaceUtils.load(mContext.getAssets(), "fonts/Roboto-Bold.ttf"));
      this.mIsSelected = true;
   }

   public void setUnselected()
   {
      this.mTitle.setTextColor(getColorAPI(mContext, android.R.color.white));
      this.mTitle.setTypeface(TypefaceUtils.load(mContext.getAssets(), "fonts/Roboto-Regular.ttf"));
      this.mIsSelected = false;
   }

   /**
    * Uses the two-argument getDrawable with no theme on newer API levels and the one-argument form
    * otherwise.
    */
   public Drawable getDrawable(Context aContext, int aResId)
   {
      // get current API
      int currentApi = android.os.Build.VERSION.SDK_INT;

      // check if user API is at least lollipop MR1
      if (currentApi >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
      {
         return aContext.getResources().getDrawable(aResId, null);
      } else return aContext.getResources().getDrawable(aResId);
   }

   /**
    * Context.getColor exists from API 23; older versions use the Resources call instead.
    */
   public int getColorAPI(Context aContext, int aResId)
   {
      // get current API
      int currentApi = Build.VERSION.SDK_INT;

      // check if user API is at least marshmallow
      if (currentApi >= android.os.Build.VERSION_CODES.M)
      {
         return aContext.getColor(aResId);
      } else return aContext.getResources().getColor(aResId);
   }
}
