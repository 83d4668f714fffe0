// Stand-in for the modbus4j library (not served by any registry here): only the members this program calls;
// the Modbus work itself is handed on to j2mod.
package com.serotonin.modbus4j.locator;

import com.serotonin.modbus4j.ModbusMaster;
import com.serotonin.modbus4j.code.RegisterRange;
import com.serotonin.modbus4j.msg.ReadHoldingRegistersRequest;
import com.serotonin.modbus4j.msg.ReadHoldingRegistersResponse;
import com.serotonin.modbus4j.msg.ReadInputRegistersRequest;
import com.serotonin.modbus4j.msg.ReadInputRegistersResponse;
import com.serotonin.modbus4j.msg.WriteRegisterRequest;
import com.serotonin.modbus4j.msg.WriteRegisterResponse;
import com.serotonin.modbus4j.msg.WriteRegistersRequest;
import com.serotonin.modbus4j.msg.WriteRegistersResponse;

import java.math.BigInteger;

/**
 * A number held in one or more holding or input registers, in the layout its data type code
 * names. The codes and the Java type each one reads as (Integer, Long, BigInteger, Float, Double)
 * are those that ModBusTools sorts them by: 2/3 two-byte unsigned/signed, 4/5 four-byte
 * unsigned/signed, 6/7 the same word-swapped, 8/9 four-byte float plain/word-swapped, 10/11
 * eight-byte unsigned/signed, 12/13 the same word-swapped, 14/15 eight-byte float plain/word-swapped,
 * 16/17 two/four-byte BCD, 20 four-byte BCD word-swapped, 21 four-byte float word- and byte-swapped,
 * 22/23 two-byte unsigned/signed byte-swapped, 24/25 four-byte unsigned/signed word- and
 * byte-swapped, 26-31 four/six/eight-byte modulo-10000 plain and word-swapped, 32/33 the low/high
 * byte of a register. Codes 1 (a bit) and 18/19 (text) are no numbers.
 */
public class NumericLocator extends BaseLocator<Number> {

	private static final int UNSIGNED = 0;
	private static final int SIGNED = 1;
	private static final int FLOAT = 2;
	private static final int BCD = 3;
	private static final int MOD10K = 4;
	private static final int LOW_BYTE = 5;
	private static final int HIGH_BYTE = 6;

	private static final int INTEGER = 0;
	private static final int LONG = 1;
	private static final int BIG = 2;

	/** Per code: registers, kind, word-swapped, byte-swapped, Java type of whole numbers. */
	private static final int[][] TYPES = new int[34][];

	static {
		TYPES[2] = new int[] { 1, UNSIGNED, 0, 0, INTEGER };
		TYPES[3] = new int[] { 1, SIGNED, 0, 0, INTEGER };
		TYPES[4] = new int[] { 2, UNSIGNED, 0, 0, BIG };
		TYPES[5] = new int[] { 2, SIGNED, 0, 0, INTEGER };
		TYPES[6] = new int[] { 2, UNSIGNED, 1, 0, LONG };
		TYPES[7] = new int[] { 2, SIGNED, 1, 0, INTEGER };
		TYPES[8] = new int[] { 2, FLOAT, 0, 0, 0 };
		TYPES[9] = new int[] { 2, FLOAT, 1, 0, 0 };
		TYPES[10] = new int[] { 4, UNSIGNED, 0, 0, BIG };
		TYPES[11] = new int[] { 4, SIGNED, 0, 0, LONG };
		TYPES[12] = new int[] { 4, UNSIGNED, 1, 0, BIG };
		TYPES[13] = new int[] { 4, SIGNED, 1, 0, LONG };
		TYPES[14] = new int[] { 4, FLOAT, 0, 0, 0 };
		TYPES[15] = new int[] { 4, FLOAT, 1, 0, 0 };
		TYPES[16] = new int[] { 1, BCD, 0, 0, INTEGER };
		TYPES[17] = new int[] { 2, BCD, 0, 0, INTEGER };
		TYPES[20] = new int[] { 2, BCD, 1, 0, INTEGER };
		TYPES[21] = new int[] { 2, FLOAT, 1, 1, 0 };
		TYPES[22] = new int[] { 1, UNSIGNED, 0, 1, INTEGER };
		TYPES[23] = new int[] { 1, SIGNED, 0, 1, INTEGER };
		TYPES[24] = new int[] { 2, UNSIGNED, 1, 1, LONG };
		TYPES[25] = new int[] { 2, SIGNED, 1, 1, INTEGER };
		TYPES[26] = new int[] { 2, MOD10K, 0, 0, BIG };
		TYPES[27] = new int[] { 2, MOD10K, 1, 0, BIG };
		TYPES[28] = new int[] { 3, MOD10K, 0, 0, BIG };
		TYPES[29] = new int[] { 3, MOD10K, 1, 0, BIG };
		TYPES[30] = new int[] { 4, MOD10K, 0, 0, BIG };
		TYPES[31] = new int[] { 4, MOD10K, 1, 0, BIG };
		TYPES[32] = new int[] { 1, LOW_BYTE, 0, 0, INTEGER };
		TYPES[33] = new int[] { 1, HIGH_BYTE, 0, 0, INTEGER };
	}

	private final int[] type;

	public NumericLocator(int slaveId, int range, int offset, int dataType) {
		super(slaveId, range, offset);
		if (dataType < 0 || dataType >= TYPES.length || TYPES[dataType] == null) {
			throw new IllegalArgumentException("Not a numeric data type: " + dataType);
		}
		this.type = TYPES[dataType];
	}

	@Override
	public Number read(ModbusMaster master) throws Exception {
		short[] registers;
		if (range == RegisterRange.HOLDING_REGISTER) {
			registers = checked((ReadHoldingRegistersResponse) master.send(
					new ReadHoldingRegistersRequest(slaveId, offset, type[0]))).getShortData();
		} else {
			registers = checked((ReadInputRegistersResponse) master.send(
					new ReadInputRegistersRequest(slaveId, offset, type[0]))).getShortData();
		}
		return toNumber(registers);
	}

	@Override
	public void write(ModbusMaster master, Object value) throws Exception {
		if (range != RegisterRange.HOLDING_REGISTER) {
			throw new IllegalArgumentException("Only holding registers can be written, not range " + range);
		}
		short[] registers = toRegisters((Number) value);
		if (registers.length == 1) {
			checked((WriteRegisterResponse) master.send(new WriteRegisterRequest(slaveId, offset, registers[0] & 0xFFFF)));
		} else {
			checked((WriteRegistersResponse) master.send(new WriteRegistersRequest(slaveId, offset, registers)));
		}
	}

	/** The value from the registers as they came off the wire. */
	private Number toNumber(short[] registers) {
		int n = type[0];
		byte[] b = new byte[2 * n]; // most significant byte first
		for (int i = 0; i < n; i++) {
			short r = registers[type[2] == 1 ? n - 1 - i : i];
			byte hi = (byte) (r >> 8);
			byte lo = (byte) r;
			b[2 * i] = type[3] == 1 ? lo : hi;
			b[2 * i + 1] = type[3] == 1 ? hi : lo;
		}
		switch (type[1]) {
		case FLOAT:
			return n == 2 ? (Number) Float.intBitsToFloat(new BigInteger(b).intValue())
					: (Number) Double.longBitsToDouble(new BigInteger(b).longValue());
		case BCD:
			int bcd = 0;
			for (byte x : b) {
				bcd = bcd * 100 + ((x >> 4) & 0xF) * 10 + (x & 0xF);
			}
			return bcd;
		case MOD10K:
			BigInteger sum = BigInteger.ZERO;
			for (int i = 0; i < n; i++) {
				sum = sum.multiply(BigInteger.valueOf(10000)).add(BigInteger.valueOf(((b[2 * i] & 0xFF) << 8) | (b[2 * i + 1] & 0xFF)));
			}
			return sum;
		case LOW_BYTE:
			return b[1] & 0xFF;
		case HIGH_BYTE:
			return b[0] & 0xFF;
		default:
			BigInteger v = type[1] == SIGNED ? new BigInteger(b) : new BigInteger(1, b);
			return type[4] == INTEGER ? (Number) v.intValue() : type[4] == LONG ? (Number) v.longValue() : v;
		}
	}

	/** The registers, in wire order, that hold the value. */
	private short[] toRegisters(Number value) {
		int n = type[0];
		byte[] b = new byte[2 * n]; // most significant byte first
		switch (type[1]) {
		case FLOAT:
			fill(b, BigInteger.valueOf(n == 2 ? Float.floatToIntBits(value.floatValue())
					: Double.doubleToLongBits(value.doubleValue())));
			break;
		case BCD:
			int bcd = value.intValue();
			for (int i = b.length - 1; i >= 0; i--) {
				b[i] = (byte) ((bcd % 10) | ((bcd / 10 % 10) << 4));
				bcd /= 100;
			}
			break;
		case MOD10K:
			BigInteger rest = toBig(value);
			for (int i = n - 1; i >= 0; i--) {
				int r = rest.mod(BigInteger.valueOf(10000)).intValue();
				b[2 * i] = (byte) (r >> 8);
				b[2 * i + 1] = (byte) r;
				rest = rest.divide(BigInteger.valueOf(10000));
			}
			break;
		case LOW_BYTE:
		case HIGH_BYTE:
			throw new IllegalArgumentException("One byte cannot be written without the other half of its register");
		default:
			fill(b, toBig(value));
		}
		short[] registers = new short[n];
		for (int i = 0; i < n; i++) {
			int hi = b[2 * i] & 0xFF;
			int lo = b[2 * i + 1] & 0xFF;
			registers[type[2] == 1 ? n - 1 - i : i] = (short) (type[3] == 1 ? (lo << 8) | hi : (hi << 8) | lo);
		}
		return registers;
	}

	private static BigInteger toBig(Number value) {
		return value instanceof BigInteger ? (BigInteger) value : BigInteger.valueOf(value.longValue());
	}

	/** Two's complement bytes of v, as many as b holds. */
	private static void fill(byte[] b, BigInteger v) {
		for (int i = b.length - 1; i >= 0; i--) {
			b[i] = v.byteValue();
			v = v.shiftRight(8);
		}
	}
}
