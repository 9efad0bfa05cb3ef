/*
 * Writes a Currency as its code: a short character count, then each character as two bytes via
 * writeChars, so "EUR" takes 2 + 6 bytes. decode rebuilds the string and resolves it with
 * Currency.getInstance, which throws for codes it does not recognise. skip reads the same bytes
 * and discards them.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Currency;

public class CurrencyCodec implements IFieldCodec<Currency> {

	private static final long serialVersionUID = 6937010007443217866L;

	@Override
	public Currency decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
		short len = dis.readShort();
		String code = "";
		for(int i=0; i < len; i++) {
			code += dis.readChar();
		}
		return Currency.getInstance(code);
	}

	@Override
	public void encode(int protocolVersion, DataOutputStream dos, Currency value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext context)
			throws Exception {
		dos.writeShort(value.getCurrencyCode().length());
		dos.writeChars(value.getCurrencyCode());
	}

	@Override
	public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception {
		short len = dis.readShort();
		for(int i=0; i < len; i++) {
			dis.readChar();
		}
	}

	@Override
	public Class<Currency> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<Currency> fieldClass) throws Exception {
		// No type information is on the wire, so the declared class is returned unchanged and
		// nothing is read.
		return fieldClass;
	}
}
