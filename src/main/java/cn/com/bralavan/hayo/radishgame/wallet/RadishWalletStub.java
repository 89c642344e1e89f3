package cn.com.bralavan.hayo.radishgame.wallet;

/*package*/ class RadishWalletStub {
}
