/*
 * Picks one of three seven-area arrangements by theme: three over four, rows of two, three and
 * two, or one full-width row above two rows of three.
 */
package com.zenvanix.camera.puzzles.layout;

import com.zenvanix.camera.puzzles.PuzzleLayout;

public class SevenPieceLayout extends PuzzleLayout {
    static final int THEMES = 3;

    public SevenPieceLayout(int theme) {
        super(theme, THEMES);
        switch (getTheme()) {
            case 0:
                rows(3, 4);
                break;
            case 1:
                rows(2, 3, 2);
                break;
            case 2:
                rows(1, 3, 3);
                break;
        }
    }
}
