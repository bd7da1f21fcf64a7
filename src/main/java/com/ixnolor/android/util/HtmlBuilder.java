/*
 * Builds complete HTML pages for WebView display. buildHtml wraps a content fragment in a document
 * with a viewport meta tag, a CSS set chosen by PaddingMode, and optional extra lines placed after
 * the container div. The CSS is plain string concatenation, and theme colours are read from
 * resources through the held Context each time a page is built. iframeStyle returns a bare CSS
 * fragment, and webviewScript returns a script tag for a bundled asset.
 */
package com.ixnolor.android.util;

import android.content.Context;

import app.logging.Logger;
import com.ixnolor.android.R;

public class HtmlBuilder {

    /**
     * Used only to look up colour resources while building the stylesheet.
     */
    private Context context;

    public HtmlBuilder(Context context) {
        this.context = context;
    }

    public enum PaddingMode {
        EXPANDABLE, NO_PADDING
    }

    /**
     * content is inserted verbatim, without escaping, inside the container div, so it must already
     * be HTML. Each additional string becomes its own line after that div and before </body>.
     */
    public String buildHtml(String content, PaddingMode paddingMode, String... additionalContent) {
        return "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "\t<head>\n" +
                "\t\t" + viewportMeta() +
                "\t\t" + getPaddingStyle(paddingMode) +
                "\t</head>\n" +
                "\t<body>\n" +
                "\t\t<div id='container'>\n" +
                "\t\t\t" + content + "\n" +
                "\t\t</div>\n" +
                joinLines(additionalContent) +
                "\t</body>\n" +
                "</html>";
    }

    /**
     * Null or empty varargs give ""; a null element is appended as the text "null".
     */
    private String joinLines(String... lines) {
        if (lines == null || lines.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append(line).append("\n");
        }
        return sb.toString();
    }

    /**
     * NO_PADDING reuses the expandable sheet and appends a later html, body rule with 0px
     * horizontal padding. Both rules are !important with equal selectors, so the later one wins by
     * source order. A null mode falls through to heading styles only.
     */
    private String getPaddingStyle(PaddingMode paddingMode) {
        if (paddingMode == PaddingMode.EXPANDABLE) {
            return buildExpandableStyle();
        } else if (paddingMode == PaddingMode.NO_PADDING) {
            return buildExpandableStyle() + noPaddingStyle();
        }
        return headingStyles();
    }

    /**
     * These strings are concatenated, not passed through String.format, so a single "%" reaches the
     * CSS as is.
     */
    private String buildExpandableStyle() {
        // The page background uses the value from Utils2.colorToHex, while the text colour goes
        // through getColorHex, which has its own fallback value.
        return headingStyles() +
                "<style>\n" +
                "body {\n" +
                "\t-webkit-text-size-adjust: none !important;\n" +
                "\toverflow-x: hidden !important;\n" +
                "\tvisibility: visible !important;\n" +
                "}\n\n" +

                "img {\n" +
                "\tmax-width: 100% !important;\n" +
                "}\n\n" +

                "html, body {\n" +
                "\twidth: 100% !important;\n" +
                "\tmax-width: 100% !important;\n" +
                "\theight: 100% !important;\n" +
                "\tmargin: 0 !important;\n" +
                "\tpadding: 3px 5px !important\n" +
                "}\n\n" +

                "body {\n" +
                "background-color: " + Utils2.colorToHex(context, R.color.theme_window_background) + " !important}\n\n" +

                "div [style], * {\n" +
                "\tmax-width: 100% !important;\n" +
                "\tfont-family: Arimo !important;\n" +
                "\tfont-size: 14px !important;\n" +
                "\ttext-align: justify !important;\n" +
                "\tcolor: " + getColorHex(R.color.text_color_dark) + "!important;\n" +
                "\tline-height: 1.5em !important;\n" +
                "}\n" +
                "</style>\n";
    }

    /**
     * Repeats the expandable html, body rule except for horizontal padding, so it only has an
     * effect when it is placed after that sheet.
     */
    private String noPaddingStyle() {
        return "<style>\n" +
                "html, body {\n" +
                "\twidth: 100% !important;\n" +
                "\tmax-width: 100% !important;\n" +
                "\theight: 100% !important;\n" +
                "\tmargin: 0 !important;\n" +
                "\tpadding: 3px 0px !important\n" +
                "}\n" +
                "</style>";
    }

    /**
     * width=device-width together with user-scalable=no fixes the layout to the screen width and
     * turns off pinch zoom.
     */
    private String viewportMeta() {
        return "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">\n";
    }

    private String headingStyles() {
        return "<style>\n" +
                "h1, h1 * {\n" +
                "\tfont-size: 30px !important;\n" +
                "\tline-height: 1.2em !important;\n" +
                "\tfont-weight: bold !important;\n" +
                "\tmargin-bottom: 20px !important;\n" +
                "}\n\n" +

                "h2, h2 * {\n" +
                "\tfont-size: 24px !important;\n" +
                "\tline-height: 1.7em !important;\n" +
                "\tfont-weight: bold !important;\n" +
                "\tmargin-bottom: 20px !important;\n" +
                "\ttext-align: justify !important;\n" +
                "}\n\n" +

                "h3, h3 * {\n" +
                "\tfont-size: 18px !important;\n" +
                "\tline-height: 1.7em !important;\n" +
                "\tmargin-bottom: 10px !important;\n" +
                "\ttext-align: justify !important;\n" +
                "}\n\n" +

                "h4, h4 * {\n" +
                "\tfont-size: 14px !important;\n" +
                "\tline-height: 1.7em !important;\n" +
                "}\n\n" +

                "h5, h5 * {\n" +
                "\tfont-size: 12px !important;\n" +
                "\tline-height: 18px !important;\n" +
                "}\n\n" +

                "h6, h6 * {\n" +
                "\tfont-size: 11px !important;\n" +
                "\tline-height: 18px !important;\n" +
                "\tmargin: 0 !important;\n" +
                "}\n\n" +

                "p {\n" +
                "\tmargin: 0 0 9px !important;\n" +
                "}\n" +
                "</style>\n";
    }

    /**
     * Reads the colour resource as a string, drops its first three characters and prefixes '#'.
     * Any failure, such as a string shorter than three characters, is logged and gives #070707.
     */
    private String getColorHex(int id) {
        try {
            return "#" + context.getResources().getString(id).substring(3);
        } catch (Exception e) {
            Logger.error(e, "Could not retrieve color hex from resources. Using the default value #070707 instead.");
            return "#070707";
        }
    }

    /**
     * Returns bare rules without a <style> wrapper, so the caller must place the result inside
     * one.
     */
    public String iframeStyle() {
        return "body {\n" +
                "\tmargin: 0 !important;\n" +
                "\tpadding: 0 !important;\n" +
                "}\n\n" +

                "iframe {\n" +
                "\tmax-width: 100% !important;\n" +
                "\tdisplay: block !important;\n" +
                "\toverflow: auto !important;\n" +
                "\theight: -webkit-fill-available !important;\n" +
                "\tborder: none !important;\n" +
                "}\n";
    }

    public String webviewScript() {
        return "<script src=\"file:///android_asset/webview.js\" type=\"text/javascript\"></script>\n";
    }
}
