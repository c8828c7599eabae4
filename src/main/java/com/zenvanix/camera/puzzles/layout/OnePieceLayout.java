/*
 * A single area filling the whole puzzle: the base constructor's area, never cut.
 */
package com.zenvanix.camera.puzzles.layout;

import com.zenvanix.camera.puzzles.PuzzleLayout;

public class OnePieceLayout extends PuzzleLayout {
    static final int THEMES = 1;

    public OnePieceLayout(int theme) {
        super(theme, THEMES);
    }
}
