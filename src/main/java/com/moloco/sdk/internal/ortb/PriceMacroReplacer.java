/*
 * Returns a copy of a bid response in which each bid's markup and notification URL have the
 * auction-price macro replaced by that bid's own price. It walks seat bids, then their bids, and
 * rebuilds every Bid, SeatBid and the BidResponse, so the input is left untouched and list order
 * is kept; empty lists yield empty lists.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.ortb.model.BidResponse;
import com.moloco.sdk.internal.ortb.model.SeatBid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/** This file contains helper methods for replacing auction price macros in bid responses. */
public abstract class PriceMacroReplacer {
    /**
     * Matches the literal text ${AUCTION_PRICE}; the backslashes escape the dollar sign and the
     * braces.
     */
    public static final Regex auctionPriceRegex = new Regex("\\$\\{AUCTION_PRICE\\}");

    /** Loops through the [BidResponse] and replaces ${AUCTION_PRICE} macros with the bid price. */
    public static final BidResponse replaceAuctionPrices(BidResponse bidResponse) {
        Intrinsics.checkNotNullParameter(bidResponse, "");
        Iterable iterable = bidResponse.seatBids;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Iterable iterable2 = ((SeatBid) it.next()).bids;
            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            Iterator it2 = iterable2.iterator();
            while (it2.hasNext()) {
                Bid bid = (Bid) it2.next();
                float f = bid.price;
                String str = bid.creativeId;
                // The price is written with String.valueOf(float), so 1.5f gives 1.5 and 0.0001f
                // gives 1.0E-4; every occurrence in the text is replaced.
                String replace = auctionPriceRegex.replace(bid.adm, String.valueOf(f));
                String str2 = bid.notificationUrl;
                // A bid without a notification URL keeps null there; all other fields are copied
                // as they are.
                if (str2 != null) {
                    str2 = auctionPriceRegex.replace(str2, String.valueOf(f));
                }
                arrayList2.add(new Bid(replace, f, str2, bid.ext, str, bid.campaignId));
            }
            arrayList.add(new SeatBid((List) arrayList2));
        }
        return new BidResponse((List) arrayList);
    }
}
