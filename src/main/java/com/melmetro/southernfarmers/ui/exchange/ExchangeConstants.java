/*
 * Holds one shared string constant, used as a key for exchange detail data.
 */
package com.melmetro.southernfarmers.ui.exchange;

public class ExchangeConstants {
    public static final String EXCHANGE_SERIALIZABLE_DETAIL = "exchange_detail";
}
