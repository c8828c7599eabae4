/*
 * Picks one of four three-area arrangements by theme: three side by side, three stacked, one
 * full-height column beside two stacked areas, or one full-width row above two.
 */
package com.zenvanix.camera.puzzles.layout;

import com.zenvanix.camera.puzzles.PuzzleLayout;

public class ThreePieceLayout extends PuzzleLayout {
    static final int THEMES = 4;

    public ThreePieceLayout(int theme) {
        super(theme, THEMES);
        switch (getTheme()) {
            case 0:
                rows(3);
                break;
            case 1:
                rows(1, 1, 1);
                break;
            case 2:
                columns(1, 2);
                break;
            case 3:
                rows(1, 2);
                break;
        }
    }
}
