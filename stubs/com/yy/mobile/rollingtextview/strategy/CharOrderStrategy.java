/*
 * Stand-in for RollingText (com.yy.mobile.rollingtextview), written from its callers: how one
 * character column rolls from its old to its new character.
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.List;

/**
 * Gives the characters a column passes through, old first and new last, and the roll direction.
 */
public interface CharOrderStrategy {

    List<Character> findCharOrder(char source, char target, List<String> charOrders);

    Direction getDirection();
}
