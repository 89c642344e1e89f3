/*
 * Stand-in for RollingText (com.yy.mobile.rollingtextview), written from its callers: the
 * roll strategies.
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory of CharOrderStrategy instances.
 */
public final class Strategy {

    private Strategy() {
    }

    /**
     * Every column rolls the same way, forward through the character order it belongs to
     * (wrapping past the end), e.g. 8 to 1 passes 9 and 0. Characters in no common order jump.
     */
    public static CharOrderStrategy SameDirectionAnimation(final Direction direction) {
        return new CharOrderStrategy() {
            @Override
            public List<Character> findCharOrder(char source, char target, List<String> charOrders) {
                List<Character> path = new ArrayList<>();
                path.add(source);
                if (source != target) {
                    for (String order : charOrders) {
                        int from = order.indexOf(source);
                        int to = order.indexOf(target);
                        if (from >= 0 && to >= 0) {
                            for (int i = (from + 1) % order.length(); i != to; i = (i + 1) % order.length()) {
                                path.add(order.charAt(i));
                            }
                            break;
                        }
                    }
                    path.add(target);
                }
                return path;
            }

            @Override
            public Direction getDirection() {
                return direction;
            }
        };
    }
}
