package cn.com.bralavan.hayo.avroom.guessgame;

/**
 * Empty package-private class; it declares no fields, methods or behavior.
 */
class GuessGamePlaceholder {
}
