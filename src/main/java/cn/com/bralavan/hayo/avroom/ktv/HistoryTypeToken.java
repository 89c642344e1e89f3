/*
 * Gson TypeToken subclass that captures the List<String> type, which KtvSearchViewModel uses to
 * read its stored search-history JSON.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HistoryTypeToken extends TypeToken<List<String>> {
    final KtvSearchViewModel viewModel;

    HistoryTypeToken(KtvSearchViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
