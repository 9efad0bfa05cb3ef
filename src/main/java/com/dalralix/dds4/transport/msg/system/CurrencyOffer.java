/*
 * Holds a price, an amount and an optional fokAmount as BigDecimal values, plus header fields
 * inherited from ProtocolMessage. equals compares the numbers by value with compareTo, and
 * hashCode hashes their forms with trailing zeros stripped, so numbers that differ only in scale
 * count as the same. toString prints only the three local fields, and toString(int) builds that
 * text against a character budget and cuts it to the limit with an ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerCurrencyOffer;

import java.math.BigDecimal;

@DirectHandler(DirectInvocationHandlerCurrencyOffer.class)
public class CurrencyOffer extends ProtocolMessage {

    private static final long serialVersionUID = 110999999950518801L;
    private BigDecimal price;
    private BigDecimal amount;
    private BigDecimal fokAmount;

    // Initialization section

    public CurrencyOffer(BigDecimal amount, BigDecimal price) {
        // The arguments come as (amount, price), the reverse of the field order; fokAmount stays
        // null.
        setAmount(amount);
        setPrice(price);
    }

    public CurrencyOffer() {
    }

    public CurrencyOffer(CurrencyOffer object) {
        super(object);
        // BigDecimal values cannot change, so sharing the references keeps the copy independent of
        // the source.
        this.price = object.price;
        this.amount = object.amount;
        this.fokAmount = object.fokAmount;
    }

    // Delegates

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getFokAmount() {
        return fokAmount;
    }

    public void setFokAmount(BigDecimal fokAmount) {
        this.fokAmount = fokAmount;
    }

    // Util section

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurrencyOffer)) return false;
        if (!super.equals(o)) return false;

        CurrencyOffer that = (CurrencyOffer) o;

        // compareTo ignores scale, so 1.5 and 1.50 are equal here although BigDecimal.equals would
        // reject them; a null matches only a null.
        if (price != null ? (that.price == null || price.compareTo(that.price) != 0) : that.price != null) return false;
        if (amount != null ? (that.amount == null || amount.compareTo(that.amount) != 0) : that.amount != null)
            return false;
        if (fokAmount != null ? (that.fokAmount == null || fokAmount.compareTo(that.fokAmount) != 0) : that.fokAmount != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // stripTrailingZeros turns both 1.50 and 1.5 into 1.5, so values equal under compareTo
        // hash alike.
        _result = 31 * _result + (price != null ? price.stripTrailingZeros().hashCode() : 0);
        _result = 31 * _result + (amount != null ? amount.stripTrailingZeros().hashCode() : 0);
        _result = 31 * _result + (fokAmount != null ? fokAmount.stripTrailingZeros().hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<CurrencyOffer(");
        if (price != null) {
            // No inherited header field is printed. price has no leading comma, so with price null
            // the text opens with ",amount=".
            sb.append("price").append("=").append(objectToString(price));
        }

        if (amount != null) {
            sb.append(",").append("amount").append("=").append(objectToString(amount));
        }

        if (fokAmount != null) {
            sb.append(",").append("fokAmount").append("=").append(objectToString(fokAmount));
        }

        sb.append(")>");
        return sb.toString();
    }

    @Override
    public String toString(int length) {
        // originalLength keeps the limit, while length is the running budget passed to each
        // objectToString call.
        int originalLength = length;
        // A limit of 3 or less gives an empty string, which keeps originalLength - 3 positive for
        // the cut below.
        if (length <= 3) return "";
        length++;
        StringBuilder sb = new StringBuilder();
        String str = "<CurrencyOffer(";
        sb.append(str);
        length -= str.length();
        if (price != null) {
            sb.append("price").append("=");
            // Each subtraction is the label length plus one for "=": "price=" is 6, "amount=" is 7
            // and "fokAmount=" is 10, and each comma costs one more.
            length -= 6;
            str = objectToString(price, length);
            sb.append(str);
            length -= str.length();
        }

        if (amount != null) {
            sb.append(",");
            length--;
            sb.append("amount").append("=");
            length -= 7;
            str = objectToString(amount, length);
            sb.append(str);
            length -= str.length();
        }

        if (fokAmount != null) {
            sb.append(",");
            length--;
            sb.append("fokAmount").append("=");
            length -= 10;
            str = objectToString(fokAmount, length);
            sb.append(str);
            length -= str.length();
        }

        sb.append(")>");
        length -= 2;
        // Text longer than the limit is cut to limit - 3 characters and "..." is added. For
        // example, toString(10) cuts the 15-character header to "<Curren" followed by "...",
        // exactly 10 characters.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }

}
