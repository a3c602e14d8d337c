/*
 * Static rotation state over a list copied from the caller: setHotWords replaces the list and
 * restarts the cycle, and the index persists between calls.
 */
package com.welronia.general.commonbiz;

import java.util.ArrayList;
import java.util.List;

/**
 * The search box hint: the hot words of the home page, shown one at a time.
 */
public class SearchHintHelper {

    private static final String DEFAULT_HINT = "搜索";
    private static final List<String> hotWords = new ArrayList<>();
    private static int index = -1;

    public static void setHotWords(List<String> words) {
        clearHotWords();
        if (words != null) {
            hotWords.addAll(words);
        }
    }

    public static void clearHotWords() {
        hotWords.clear();
        index = -1;
    }

    public static String getSearchHint() {
        return getSearchHint(false);
    }

    /**
     * The current hot word; with next, the following one (round robin). Without hot words the
     * default hint.
     */
    public static String getSearchHint(boolean next) {
        if (hotWords.isEmpty()) {
            return DEFAULT_HINT;
        }
        if (next || index < 0) {
            // The first call moves -1 to 0; with three words, next then gives 1, 2 and back to 0,
            // while a call without next repeats the current word.
            index = (index + 1) % hotWords.size();
        }
        return hotWords.get(index);
    }
}
