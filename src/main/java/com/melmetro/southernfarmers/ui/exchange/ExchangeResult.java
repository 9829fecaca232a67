/*
 * Wraps a list of exchanges; the accessors expose the field named list under the name
 * exchangeList.
 */
package com.melmetro.southernfarmers.ui.exchange;

import java.util.List;

public class ExchangeResult {
    private List<Exchange> list;

    public List<Exchange> getExchangeList() {
        return list;
    }

    public void setExchangeList(List<Exchange> list) {
        this.list = list;
    }
}
