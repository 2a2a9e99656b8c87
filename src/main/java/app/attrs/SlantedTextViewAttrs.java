/*
 * Pairs an array of attribute identifiers with named positions into it, so an index such as
 * SlantedTextView_slantedMode (2) selects the array's third entry.
 */
package app.attrs;

/**
 * Attributes of SlantedTextView.
 *
 */
public final class SlantedTextViewAttrs {
    public static final int[] SlantedTextView = {2130903574,
            2130903575, 2130903576,
            2130903577, 2130903578,
            2130903579
    };
    public static final int SlantedTextView_slantedBackgroundColor = 0;
    public static final int SlantedTextView_slantedLength = 1;
    public static final int SlantedTextView_slantedMode = 2;
    public static final int SlantedTextView_slantedText = 3;
    public static final int SlantedTextView_slantedTextColor = 4;
    public static final int SlantedTextView_slantedTextSize = 5;
}
