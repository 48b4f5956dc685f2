/*
 * Pairs a list of TradeResponse entries with a separate ItemCount. Nothing here keeps the count
 * equal to the list's size, and the list is null until set.
 */
package com.solrodor.easyclient.model.response;

import java.util.List;

public class TradeListResponse
{
    private int ItemCount;
    private List<TradeResponse> TradeList;

    public int getItemCount()
    {
        return this.ItemCount;
    }

    public List<TradeResponse> getTradeList()
    {
        return this.TradeList;
    }

    public void setItemCount(int itemCount)
    {
        this.ItemCount = itemCount;
    }

    public void setTradeList(List<TradeResponse> tradeList)
    {
        this.TradeList = tradeList;
    }
}
