/*
 * Picks one of four four-area arrangements by theme: a two-by-two grid, one full-height column
 * beside three stacked areas, one full-width row above three, or four side by side.
 */
package com.zenvanix.camera.puzzles.layout;

import com.zenvanix.camera.puzzles.PuzzleLayout;

public class FourPieceLayout extends PuzzleLayout {
    static final int THEMES = 4;

    public FourPieceLayout(int theme) {
        super(theme, THEMES);
        switch (getTheme()) {
            case 0:
                rows(2, 2);
                break;
            case 1:
                columns(1, 3);
                break;
            case 2:
                rows(1, 3);
                break;
            case 3:
                rows(4);
                break;
        }
    }
}
