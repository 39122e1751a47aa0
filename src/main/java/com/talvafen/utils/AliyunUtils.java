package com.talvafen.utils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Builds image-processing resize queries that are appended to image URLs.
 */
public class AliyunUtils {

    private static String HOST_AMAZON = "amazonaws";
    private static String PROCESS_IMAGE_QUERY = "x-oss-process=image/";
    private static String START_QUERY = "?";
    private static String QUERY_SEPARATOR = ",";

    private static String RESIZE = "resize";
    private static String PARAM_PERCENTAGE = "p_";
    private static String PARAM_PROP_SCAL_IN = "m_lfit";
    private static String PARAM_PROP_SCAL_OUT = "m_mfit";
    private static String PARAM_FIXED = "m_fixed";
    private static String PARAM_WIDTH = "w_";
    private static String PARAM_HEIGHT = "h_";

    /**
     * Scale image according to percentage. Urls hosted on Amazon are returned unchanged.
     *
     * @param url image url
     * @param percentage percentage of rescaling, clamped to 0 - 100
     * @return url with resize query, the original url, or an empty string if the url is malformed
     */
    public static String getScaleDownByPercentageUrl(String url, int percentage) {
        // Null URLs and URLs containing "amazonaws" are returned as given. Only other URLs get a
        // query.
        if (url != null && !url.contains(HOST_AMAZON)) {
            try {
                // Parsing only validates the URL. A malformed URL makes the result "".
                URL imageUrl = new URL(url);
                // Clamps to 0..100. For example, 150 gives "?x-oss-process=image/resize,p_100" and
                // -5 gives "p_0".
                if (percentage > 100) percentage = 100;
                if (percentage < 0) percentage = 0;
                String query = PROCESS_IMAGE_QUERY + RESIZE + QUERY_SEPARATOR + PARAM_PERCENTAGE + percentage;
                // "?" is always added, so url is expected to carry no query string of its own.
                url = imageUrl.toString() + START_QUERY + query;
            } catch (MalformedURLException e) {
                url = "";
            }
        }
        return url;
    }

    /**
     * Scale image to the given width or height. Urls hosted on Amazon are returned unchanged.
     *
     * @param url image url
     * @param isHeight specify true to update height otherwise width will be updated
     * @param scaleUpOrDown size of image in pixel which needs to be updated
     * @return url with resize query, the original url, or an empty string if the url is malformed
     */
    public static String getScaleByDimensionUrl(String url, boolean isHeight, int scaleUpOrDown) {
        if (url != null && !url.contains(HOST_AMAZON)) {
            try {
                URL imageUrl = new URL(url);
                String param = isHeight ? PARAM_HEIGHT : PARAM_WIDTH;
                // Not clamped. isHeight=false with 200 gives "resize,w_200".
                String query = PROCESS_IMAGE_QUERY + RESIZE + QUERY_SEPARATOR + param + scaleUpOrDown;
                url = imageUrl.toString() + START_QUERY + query;
            } catch (MalformedURLException e) {
                url = "";
            }
        }
        return url;
    }

    /**
     * Scale image to the given fixed width and height. Urls hosted on Amazon are returned unchanged.
     *
     * @param url image url
     * @param width new width to be updated
     * @param height new height to be updated
     * @return url with resize query, the original url, or an empty string if the url is malformed
     */
    public static String getScaleByFixedDimensionUrl(String url, int width, int height) {
        if (url != null && !url.contains(HOST_AMAZON)) {
            try {
                URL imageUrl = new URL(url);
                // Height comes before width. width 400, height 300 gives
                // "resize,m_fixed,h_300,w_400".
                String query = PROCESS_IMAGE_QUERY + RESIZE + QUERY_SEPARATOR + PARAM_FIXED + QUERY_SEPARATOR
                        + PARAM_HEIGHT + height + QUERY_SEPARATOR + PARAM_WIDTH + width;
                url = imageUrl.toString() + START_QUERY + query;
            } catch (MalformedURLException e) {
                url = "";
            }
        }
        return url;
    }

    /**
     * Scale image proportionally to the given width and height. Urls hosted on Amazon are returned unchanged.
     *
     * @param url image url
     * @param isLarger true to use the "m_lfit" mode, false to use the "m_mfit" mode
     * @param width new width to be updated
     * @param height new height to be updated
     * @return url with resize query, the original url, or an empty string if the url is malformed
     */
    public static String getScaleByLargerOrSmallerDimensionUrl(String url, boolean isLarger,
                                                               int width, int height) {
        if (url != null && !url.contains(HOST_AMAZON)) {
            try {
                URL imageUrl = new URL(url);
                // true selects m_lfit and false selects m_mfit. Dimensions follow in h_, w_ order.
                String param = isLarger? PARAM_PROP_SCAL_IN : PARAM_PROP_SCAL_OUT;
                String query = PROCESS_IMAGE_QUERY + RESIZE + QUERY_SEPARATOR + param+ QUERY_SEPARATOR
                        + PARAM_HEIGHT + height + QUERY_SEPARATOR + PARAM_WIDTH + width;
                url = imageUrl.toString() + START_QUERY + query;
            } catch (MalformedURLException e) {
                url = "";
            }
        }
        return url;
    }
}
