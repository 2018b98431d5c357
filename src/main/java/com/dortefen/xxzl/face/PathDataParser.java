package com.dortefen.xxzl.face;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts SVG path data into commands: MaskView records where each command letter stands, and
 * argsAt gives the numbers that follow one.
 */
public class PathDataParser {

    public String data;
    public int length;
    public int position;
    public final List<Integer> commandIndices = new ArrayList<>();

    /**
     * The numbers after the i-th command letter, up to the next one, e.g. "C1,2 3,4 5,6" gives
     * {"1","2","3","4","5","6"}.
     */
    public String[] argsAt(int i) {
        int start = commandIndices.get(i) + 1;
        // The last command's numbers run to length, which must not exceed data's length.
        int end = i + 1 < commandIndices.size() ? commandIndices.get(i + 1) : length;
        String args = data.substring(start, end).trim();
        // A command with no numbers, such as Z, gives an empty array rather than one empty string.
        return args.isEmpty() ? new String[0] : args.split("[\\s,]+");
    }
}
