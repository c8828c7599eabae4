/*
 * Picks one of two two-area arrangements by theme: side by side, since rows(2) is a single row cut
 * in two, or stacked.
 */
package com.zenvanix.camera.puzzles.layout;

import com.zenvanix.camera.puzzles.PuzzleLayout;

public class TwoPieceLayout extends PuzzleLayout {
    static final int THEMES = 2;

    public TwoPieceLayout(int theme) {
        super(theme, THEMES);
        switch (getTheme()) {
            case 0:
                rows(2);
                break;
            case 1:
                rows(1, 1);
                break;
        }
    }
}
