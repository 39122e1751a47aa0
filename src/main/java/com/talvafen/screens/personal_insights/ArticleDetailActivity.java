/*
 * Shows one article whose id comes from the launching intent. It asks the articles repository to
 * fetch that article, and when the fetch completes it observes the repository's live article for
 * the id. That observer fills the title, the read-time text and a WebView with the HTML body. The
 * header's right icon toggles a bookmark: a click calls the repository's bookmark or unbookmark
 * stream according to the current article's flag, and the icon is redrawn from that flag
 * afterwards. Each request goes into compositeDisposable from BaseActivity, and a loading view
 * stays up until the request succeeds or fails.
 */
package com.talvafen.screens.personal_insights;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.personal_insights.articles.domain.Article;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ArticleDetailActivity extends BaseActivity {

    @BindView(R.id.article_detail_title_textview)
    TextView titleTextView;

    @BindView(R.id.article_detail_duration_textview)
    TextView durationTextView;

    @BindView(R.id.webView)
    WebView webview;

    /**
     * Stays 0 when the intent carries no id, and is used as the key for the fetch, the live-data
     * lookup and both bookmark calls.
     */
    private int articleId = 0;
    public static final String EXTRA_ARTICLE_ID = "extra_article_id";
    /**
     * Holds the last non-empty body shown in the WebView and is sent with bookmarkArticle; it
     * stays empty if no body has arrived.
     */
    private String articleHtmlBody = "";
    /**
     * Set only by the live-data observer in loadData; onBookMarkClick and updateBookmarkState read
     * its bookmark flag, so both need at least one non-null article to have arrived.
     */
    private Article currentArticle = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void getIntentData(Bundle extras) {
        this.articleId =  extras.getInt(EXTRA_ARTICLE_ID, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setHeaderBarTitle("");
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);
        webview.setVerticalScrollBarEnabled(false);
        // JavaScript, DOM storage and media playback without a tap are turned on so scripted or
        // media content inside the article body can run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient());
        webview.getSettings().setMixedContentMode(0);
        loadData();
    }

    private void loadData()
    {
        this.showLoading(0);
        // The fetch stream carries no data; on completion the screen reads the article from the
        // repository's live data, so what is displayed always comes from the repository's store.
        compositeDisposable.add(Repositories.getInstance().articlesRepository.fetchArticleDetail(articleId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action() {
            @Override
            public void run() throws Exception {
                hideLoading();
                // The activity is the lifecycle owner, so updates stop when it is destroyed; any
                // later change to the stored article runs updateUI again.
                Repositories.getInstance().articlesRepository.getLiveDataArticleById(articleId).observe(ArticleDetailActivity.this, new Observer<Article>() {
                    @Override
                    public void onChanged(Article article) {
                        // A null emission is ignored, so currentArticle and the views keep the
                        // last real article.
                        if (article != null)
                        {
                            currentArticle = article;
                            updateUI(article);
                        }
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure only the loading view is hidden; no observer is attached, so the
                // views stay empty and currentArticle stays null.
                hideLoading();
            }
        }));
    }

    private void updateUI(Article article)
    {
        titleTextView.setText(article.getTitle());
        durationTextView.setText(article.readTimeString());
        // A null or empty body leaves both the WebView and articleHtmlBody as they were.
        if (article.getBody() != null && !article.getBody().isEmpty()) {
            String html = article.getBody();
            articleHtmlBody = html;
            // The body is passed as plain text with a UTF-8 encoding, and no base URL.
            webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
        // Runs even when there is no body, so the bookmark icon reflects the flag for every
        // article received.
        updateBookmarkState();
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick()
    {
        finish();
    }

    @OnClick(R.id.header_bar_ivRightButton)
    public void onBookMarkClick()
    {
        // The loading view shown here is hidden in the success or error Consumer of bookmarkArticle or
        // unBookmarkArticle.
        this.showLoading(0);
        // The branch follows the flag on currentArticle as last delivered by live data, so a
        // bookmarked article goes to unBookmarkArticle and any other to bookmarkArticle.
        if (currentArticle.isBookmarkedByUser())
        {
            unBookmarkArticle();
        }
        else
        {
            bookmarkArticle();
        }
    }

    private void  bookmarkArticle()
    {
        // The request runs on the io scheduler and results come back on the main thread; the
        // Integer result is ignored and the icon is redrawn from currentArticle's flag.
        compositeDisposable.add(Repositories.getInstance().articlesRepository.bookmarkArticle(articleId, articleHtmlBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                hideLoading();
                updateBookmarkState();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoading();
            }
        }));
    }

    private void  unBookmarkArticle()
    {
        // Mirrors bookmarkArticle but sends only the id; the Integer result is again ignored.
        compositeDisposable.add(Repositories.getInstance().articlesRepository.unBookmarkArticle(articleId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                hideLoading();
                updateBookmarkState();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoading();
            }
        }));
    }

    private void updateBookmarkState()
    {
        // The right icon is always made visible; only the drawable depends on the flag.
        if (currentArticle.isBookmarkedByUser())
        {
            this.setHeaderBarRightIcon(R.drawable.ic_bookmarked, View.VISIBLE);
        }
        else
        {
            this.setHeaderBarRightIcon(R.drawable.ic_bookmark, View.VISIBLE);
        }
    }

    // Screen width as a percentage of a 360px reference width
    private int getScale(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // For example, a width of 1080 px gives 1080 / 360 = 3.0, then 300; 412 px gives 114.44,
        // which intValue truncates to 114.
        Double val = new Double(width)/new Double(360.0);
        val = val * 100d;
        return val.intValue();
    }
}
