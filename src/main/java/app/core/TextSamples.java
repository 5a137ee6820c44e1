package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import app.lang.Lazy;

/**
 * Placeholder text that stands in for real descriptions while content is hidden: filler words
 * made into sentences.
 */
public final class TextSamples {
    /** The filler words. */
    public static final Lazy<List<String>> lazyData = new Lazy<>(() -> Arrays.asList(
            "lorem", "ipsum", "dolor", "sit", "amet", "consectetur", "adipiscing", "elit", "sed", "do",
            "eiusmod", "tempor", "incididunt", "ut", "labore", "et", "dolore", "magna", "aliqua", "enim",
            "ad", "minim", "veniam", "quis", "nostrud", "exercitation", "ullamco", "laboris", "nisi",
            "aliquip", "ex", "ea", "commodo", "consequat"));

    private static final Random RANDOM = new Random();

    private TextSamples() {
    }

    /**
     * Picks wordCount filler words and splits them into the given number of sentences (at least
     * one); each sentence is one list of words.
     */
    public static List<List<String>> build(int wordCount, int sentences) {
        List<String> words = lazyData.getValue();
        int parts = Math.max(1, Math.min(sentences, Math.max(1, wordCount)));
        List<List<String>> result = new ArrayList<>();
        for (int i = 0; i < parts; i++) {
            result.add(new ArrayList<>());
        }
        for (int i = 0; i < wordCount; i++) {
            result.get(i * parts / Math.max(1, wordCount)).add(words.get(RANDOM.nextInt(words.size())));
        }
        return result;
    }

    /** Each sentence starts with a capital letter and ends with a full stop. */
    public static String render(List<List<String>> sentences) {
        StringBuilder text = new StringBuilder();
        for (List<String> sentence : sentences) {
            if (sentence.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append(' ');
            }
            String joined = String.join(" ", sentence);
            text.append(Character.toUpperCase(joined.charAt(0))).append(joined.substring(1)).append('.');
        }
        return text.toString();
    }
}
