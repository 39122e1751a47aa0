/*
 * Shows the contact screen. The FAQs phrase in the description becomes a bold, non-underlined
 * tappable link that logs a screen view and opens the FAQ page, and a button opens the contact
 * form. The description is styled once, in onViewCreated.
 */
package com.talvafen.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.fragments.base.BaseFragment;
import com.talvafen.reporting.CleverTap;
import com.talvafen.utils.Utils;

public class ContactUsFragment extends BaseFragment {

    @BindView(R.id.text_description)
    TextView textDescription;

    public static ContactUsFragment newInstance() {
        ContactUsFragment fragment = new ContactUsFragment();
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_contact_us;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The link covers the first occurrence of the FAQs string inside the message, so the
        // message resource must contain that phrase. For example, a phrase starting at index 40
        // with length 4 spans 40 to 44.
        String mDescription = getString(R.string.contact_us_message);
        String mFAQs = getString(R.string.faqs);
        int startPosition = mDescription.indexOf(mFAQs);
        int endPosition = startPosition+mFAQs.length();
        StyleSpan faqBoldSpan = new StyleSpan(Typeface.BOLD);
        SpannableString spannableString = new SpannableString(mDescription);
        // Exclusive-exclusive flags stop the span from growing when text is inserted at its edges.
        // The click and bold spans share the same range.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                CleverTap.logScreenOpened("FAQs");
                Utils.openWebLink(getActivity(), "http://www.app-site.example/faqs.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link keeps the color applied by the base method but drops its default
                // underline.
                ds.setUnderlineText(false);
            }
        }, startPosition,  endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(faqBoldSpan, startPosition,  endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textDescription.setText(spannableString);

        // LinkMovementMethod lets the ClickableSpan receive taps. The transparent highlight hides
        // the tap background, and links take the accent color.
        textDescription.setMovementMethod(LinkMovementMethod.getInstance());
        textDescription.setHighlightColor(Color.TRANSPARENT);
        textDescription.setLinkTextColor(getResources().getColor(R.color.colorAccent));
    }

    @OnClick(R.id.button_send_email)
    public void onSendEmail() {
        Utils.showContactUsForm(getContext());
    }

}
