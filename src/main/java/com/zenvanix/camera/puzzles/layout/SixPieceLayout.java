/*
 * Picks one of three six-area arrangements by theme: two rows of three, three rows of two, or rows
 * of one, two and three.
 */
package com.zenvanix.camera.puzzles.layout;

import com.zenvanix.camera.puzzles.PuzzleLayout;

public class SixPieceLayout extends PuzzleLayout {
    static final int THEMES = 3;

    public SixPieceLayout(int theme) {
        super(theme, THEMES);
        switch (getTheme()) {
            case 0:
                rows(3, 3);
                break;
            case 1:
                rows(2, 2, 2);
                break;
            case 2:
                rows(1, 2, 3);
                break;
        }
    }
}
