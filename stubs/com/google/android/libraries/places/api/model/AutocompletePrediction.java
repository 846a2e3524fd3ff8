// Stands for the Places SDK's AutocompletePrediction: a suggested place's id and its text, with the
// given style over the part that matched the query.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String fullText;
    private final int matchStart;
    private final int matchEnd;

    public AutocompletePrediction(String placeId, String fullText, int matchStart, int matchEnd) {
        this.placeId = placeId;
        this.fullText = fullText;
        this.matchStart = matchStart;
        this.matchEnd = matchEnd;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(fullText);
        if (matchStyle != null) {
            // Only one matched range is styled here, whereas the Places SDK styles every matched
            // substring of the text.
            text.setSpan(CharacterStyle.wrap(matchStyle), matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
