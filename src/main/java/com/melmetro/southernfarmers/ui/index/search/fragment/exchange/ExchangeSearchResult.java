package com.melmetro.southernfarmers.ui.index.search.fragment.exchange;

import com.melmetro.southernfarmers.ui.exchange.Exchange;
import java.util.List;

/**
 * 搜索结果
 * One page of index/search hits; the field is named list like the other result wrappers.
 */
public class ExchangeSearchResult {
    private List<Exchange> list;

    public List<Exchange> getExchangeList() {
        return list;
    }

}
