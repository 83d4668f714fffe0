package com.lanveza.enocean.usb;

import com.serotonin.modbus4j.BatchRead;
import com.serotonin.modbus4j.BatchResults;
import com.serotonin.modbus4j.ModbusMaster;
import com.serotonin.modbus4j.code.RegisterRange;
import com.serotonin.modbus4j.locator.BinaryLocator;
import com.serotonin.modbus4j.locator.NumericLocator;
import com.serotonin.modbus4j.msg.ReadCoilsRequest;
import com.serotonin.modbus4j.msg.ReadCoilsResponse;
import com.serotonin.modbus4j.msg.ReadDiscreteInputsRequest;
import com.serotonin.modbus4j.msg.ReadDiscreteInputsResponse;
import com.serotonin.modbus4j.msg.ReadExceptionStatusRequest;
import com.serotonin.modbus4j.msg.ReadExceptionStatusResponse;
import com.serotonin.modbus4j.msg.ReadHoldingRegistersRequest;
import com.serotonin.modbus4j.msg.ReadHoldingRegistersResponse;
import com.serotonin.modbus4j.msg.ReadInputRegistersRequest;
import com.serotonin.modbus4j.msg.ReadInputRegistersResponse;
import com.serotonin.modbus4j.msg.ReportSlaveIdRequest;
import com.serotonin.modbus4j.msg.ReportSlaveIdResponse;
import com.serotonin.modbus4j.msg.WriteCoilRequest;
import com.serotonin.modbus4j.msg.WriteCoilResponse;
import com.serotonin.modbus4j.msg.WriteCoilsRequest;
import com.serotonin.modbus4j.msg.WriteCoilsResponse;
import com.serotonin.modbus4j.msg.WriteRegisterRequest;
import com.serotonin.modbus4j.msg.WriteRegisterResponse;
import com.serotonin.modbus4j.msg.WriteRegistersRequest;
import com.serotonin.modbus4j.msg.WriteRegistersResponse;

import java.math.BigInteger;

/**
 * ModBus helper tools for ModBus4J. Failed responses are turned into exceptions.
 */
public class ModBusTools {

	/**
	 * Reading bit from a coil
	 * @param modbusMaster master
	 * @param slaveId slave id
	 * @param offset offset
	 * @param bit bit index
	 * @return boolean
	 */
	public static boolean readCoil(ModbusMaster modbusMaster, int slaveId, int offset, int bit) throws Exception {
		// Unlike the request-based overload, there is no isException check here; a failed read
		// surfaces as whatever getValue throws.
		return modbusMaster.getValue(new BinaryLocator(slaveId, RegisterRange.COIL_STATUS, offset, bit)).booleanValue();
	}

	/**
	 * Read bit from discrete input
	 * @param modbusMaster master
	 * @param slaveId id
	 * @param offset offset
	 * @param bit bit from discrete input
	 * @return bit value
	 */
	public static boolean readDiscreteInput(ModbusMaster modbusMaster, int slaveId, int offset, int bit) throws Exception {
		return modbusMaster.getValue(new BinaryLocator(slaveId, RegisterRange.INPUT_STATUS, offset, bit)).booleanValue();
	}

	/**
	 * Read bit from a coil
	 *
	 * @param master master
	 * @param slaveId id
	 * @param start eg 0x220
	 * @return boolean
	 */
	public static boolean readCoil(ModbusMaster master, int slaveId, int start) throws Exception {
		// Requests exactly one coil. Only element 0 of the returned array is used.
		ReadCoilsRequest reg = new ReadCoilsRequest(slaveId, start, 1);
		ReadCoilsResponse res = (ReadCoilsResponse) master.send(reg);

		// An exception reply from the slave becomes ModBusReadException carrying the library's
		// message, so callers never receive data from a failed read.
		if (res.isException()) {
			throw new ModBusReadException(res.getExceptionMessage());
		}
		boolean[] ret = res.getBooleanData();
		return ret[0];
	}

	/**
	 * Read bits from a coil
	 *
	 * @param master master
	 * @param slaveId id
	 * @param start eg 0x220
	 * @param length length
	 * @return boolean[]
	 */
	public static boolean[] readCoils(ModbusMaster master, int slaveId, int start, int length) throws Exception {
		// length is passed on unchecked. Only the first length entries of the returned array
		// correspond to requested coils.
		ReadCoilsRequest reg = new ReadCoilsRequest(slaveId, start, length);
		ReadCoilsResponse res = (ReadCoilsResponse) master.send(reg);

		if (res.isException()) {
			throw new ModBusReadException(res.getExceptionMessage());
		}
		return res.getBooleanData();
	}

	/**
	 * Read bit from a discrete input
	 *
	 * @param master master
	 * @param slaveId id
	 * @param start address
	 * @return boolean
	 */
	public static boolean readDiscreteInput(ModbusMaster master, int slaveId, int start) throws Exception {
		// Requests exactly one discrete input. Only element 0 of the returned array is used.
		ReadDiscreteInputsRequest reg = new ReadDiscreteInputsRequest(slaveId, start, 1);
		ReadDiscreteInputsResponse res = (ReadDiscreteInputsResponse) master.send(reg);

		if (res.isException()) {
			throw new ModBusReadException(res.getExceptionMessage());
		}

		boolean[] ret = res.getBooleanData();
		return ret[0];
	}

	/**
	 * Read bits from a discrete input
	 *
	 * @param master master
	 * @param slaveId id
	 * @param start address
	 * @param length length
	 * @return boolean[]
	 */
	public static boolean[] readDiscreteInputs(ModbusMaster master, int slaveId, int start, int length) throws Exception {
		// length is passed on unchecked. Only the first length entries of the returned array
		// correspond to requested inputs.
		ReadDiscreteInputsRequest reg = new ReadDiscreteInputsRequest(slaveId, start, length);
		ReadDiscreteInputsResponse res = (ReadDiscreteInputsResponse) master.send(reg);

		if (res.isException()) {
			throw new ModBusReadException(res.getExceptionMessage());
		}
		return res.getBooleanData();
	}

	/**
	 * Writing bit to a coil
	 *
	 * @param modbusMaster master
	 * @param slaveId id
	 * @param offset 0x0 etc
	 * @param bit eg 8
	 * @param value boolean
	 */
	public static void writeCoil(ModbusMaster modbusMaster, int slaveId, int offset, int bit, boolean value) throws Exception {
		// Goes through setValue, so there is no isException check; a failed write surfaces as
		// whatever setValue throws.
		modbusMaster.setValue(new BinaryLocator(slaveId, RegisterRange.COIL_STATUS, offset, bit), value);
	}

	/**
	 * Write bit to a coil
	 *
	 * @param master master
	 * @param slaveId id
	 * @param offset eg 0x22
	 * @param value boolean
	 */
	public static void writeCoil(ModbusMaster master, int slaveId, int offset, boolean value) throws Exception {
		// Single-coil write. An exception reply raises ModBusWriteException, so a normal return
		// means the slave did not reject it.
		WriteCoilRequest req = new WriteCoilRequest(slaveId, offset, value);
		WriteCoilResponse resp = (WriteCoilResponse) master.send(req);
		if (resp.isException()) {
			throw new ModBusWriteException(resp.getExceptionMessage());
		}
	}

	/**
	 * Write multiple bits to a coil
	 *
	 * @param master master
	 * @param slaveId id
	 * @param start address
	 * @param value array of boolean
	 */
	public static void writeCoils(ModbusMaster master, int slaveId, int start, boolean[] value) throws Exception {
		// The array length sets how many consecutive coils are written from start.
		WriteCoilsRequest req = new WriteCoilsRequest(slaveId, start, value);
		WriteCoilsResponse resp = (WriteCoilsResponse) master.send(req);
		if (resp.isException()) {
			throw new ModBusWriteException(resp.getExceptionMessage());
		}
	}

	/**
	 * Read a holding register as int
	 * @param modbusMaster master
	 * @param slaveId id
	 * @param offset eg: 0x002
	 * @param dataType data type
	 * @return read integer
	 */
	public static int readHoldingRegisterInt(ModbusMaster modbusMaster, int slaveId, int offset, int dataType) throws Exception {
		// data types that cannot be read as int
		switch (dataType) {
			// Every code listed below throws before any request is built, so a rejected type
			// causes no bus traffic. Unlisted codes go to NumericLocator unchanged. Codes 2, 3, 5,
			// 7, 16, 17, 20, 22, 23, 25, 32 and 33 pass here but are rejected by the double, long
			// and BigInteger readers.
			case 1:
				throw new WrongRangeException();
			case 4:
			case 10:
			case 12:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
				throw new WrongRangeException();
			case 6:
			case 11:
			case 13:
			case 24:
				throw new WrongRangeException();
			case 8:
			case 9:
			case 14:
			case 15:
			case 21:
				throw new WrongRangeException();
			case 18:
			case 19:
				throw new WrongRangeException();

		}
		NumericLocator locator = new NumericLocator(slaveId, RegisterRange.HOLDING_REGISTER, offset, dataType);
		// Follows Number.intValue, so a wider decoded value is narrowed, not range-checked.
		return modbusMaster.getValue(locator).intValue();
	}

	/**
	 * Read a holding register as double
	 * @param modbusMaster master
	 * @param slaveId id
	 * @param offset eg: 0x002
	 * @param dataType data type
	 * @return read double
	 */
	public static double readHoldingRegisterDouble(ModbusMaster modbusMaster, int slaveId, int offset, int dataType) throws Exception {
		// data types that cannot be read as double
		switch (dataType) {
			// Of the listed groups, only 8, 9, 14, 15 and 21 pass here. Those same codes are
			// rejected by the int and long readers.
			case 1:
				throw new WrongRangeException();
			case 2:
			case 3:
			case 5:
			case 7:
			case 16:
			case 17:
			case 20:
			case 22:
			case 23:
			case 25:
			case 32:
			case 33:
				throw new WrongRangeException();
			case 4:
			case 10:
			case 12:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
				throw new WrongRangeException();
			case 6:
			case 11:
			case 13:
			case 24:
				throw new WrongRangeException();
			case 18:
			case 19:
				throw new WrongRangeException();

		}
		NumericLocator locator = new NumericLocator(slaveId, RegisterRange.HOLDING_REGISTER, offset, dataType);
		return modbusMaster.getValue(locator).doubleValue();
	}

	/**
	 * Read a holding register as long
	 * @param modbusMaster master
	 * @param slaveId id
	 * @param offset eg: 0x002
	 * @param dataType data type
	 * @return read long
	 */
	public static long readHoldingRegisterLong(ModbusMaster modbusMaster, int slaveId, int offset, int dataType) throws Exception {
		// data types that cannot be read as long
		switch (dataType) {
			// Of the listed groups, only 6, 11, 13 and 24 pass here. Those same codes are rejected
			// by the int, double and BigInteger readers.
			case 1:
				throw new WrongRangeException();
			case 2:
			case 3:
			case 5:
			case 7:
			case 16:
			case 17:
			case 20:
			case 22:
			case 23:
			case 25:
			case 32:
			case 33:
				throw new WrongRangeException();
			case 4:
			case 10:
			case 12:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
				throw new WrongRangeException();
			case 8:
			case 9:
			case 14:
			case 15:
			case 21:
				throw new WrongRangeException();
			case 18:
			case 19:
				throw new WrongRangeException();

		}
		NumericLocator locator = new NumericLocator(slaveId, RegisterRange.HOLDING_REGISTER, offset, dataType);
		// Follows Number.longValue, so a decoded value is narrowed, not range-checked.
		return modbusMaster.getValue(locator).longValue();
	}

	/**
	 * Read a holding register as BigInteger
	 * @param modbusMaster master
	 * @param slaveId id
	 * @param offset eg: 0x002
	 * @param dataType data type
	 * @return read BigInteger
	 */
	public static BigInteger readHoldingRegisterBigInt(ModbusMaster modbusMaster, int slaveId, int offset, int dataType) throws Exception {
		// data types that cannot be read as BigInteger
		switch (dataType) {
			// Of the listed groups, only 4, 10, 12 and 26 to 31 pass here. Every other typed
			// reader rejects exactly these codes.
			case 1:
				throw new WrongRangeException();
			case 2:
			case 3:
			case 5:
			case 7:
			case 16:
			case 17:
			case 20:
			case 22:
			case 23:
			case 25:
			case 32:
			case 33:
				throw new WrongRangeException();
			case 6:
			case 11:
			case 13:
			case 24:
				throw new WrongRangeException();
			case 8:
			case 9:
			case 14:
			case 15:
			case 21:
				throw new WrongRangeException();
			case 18:
			case 19:
				throw new WrongRangeException();

		}
		NumericLocator locator = new NumericLocator(slaveId, RegisterRange.HOLDING_REGISTER, offset, dataType);
		// The cast requires the locator to yield a BigInteger. Any other Number type fails with
		// ClassCastException after the read has already been sent.
		return (BigInteger) modbusMaster.getValue(locator);
	}

	/**
	 * Read short from ModBus
	 *
	 * @param master master
	 * @param slaveId id
	 * @param start eg 0x220
	 * @return short
	 */
	public static short readHoldingRegister(ModbusMaster master, int slaveId, int start) throws Exception {
		// Requests exactly one register. Only element 0 of the returned array is used.
		ReadHoldingRegistersRequest reg = new ReadHoldingRegistersRequest(slaveId, start, 1);
		ReadHoldingRegistersResponse res = (ReadHoldingRegistersResponse) master.send(reg);

		if (res.isException()) {
			throw new ModBusReadException(res.getExceptionMessage());
		}
		short[] ret = res.getShortData();
		return ret[0];
	}

	/**
	 * Read shorts from ModBus
	 *
	 * @param master master
	 * @param slaveId id
	 * @param offset eg 0x0
	 * @param length eg 6
	 * @return short[]
	 */
	public static short[] readHoldingRegisters(ModbusMaster master, int slaveId, int offset, int length) throws Exception {
		// length is passed on unchecked. Only the first length entries of the returned array
		// correspond to requested registers.
		ReadHoldingRegistersRequest reg = new ReadHoldingRegistersRequest(slaveId, offset, length);
		ReadHoldingRegistersResponse res = (ReadHoldingRegistersResponse) master.send(reg);
		if (res.isException()) {
			throw new ModBusReadException(res.getExceptionMessage());
		}
		return res.getShortData();
	}

	/**
	 * Read a Input register
	 * @param modbusMaster master
	 * @param slaveId id
	 * @param offset eg: 0x002
	 * @param dataType data type
	 * @return read int
	 */
	public static int readInputRegisterInt(ModbusMaster modbusMaster, int slaveId, int offset, int dataType) throws Exception {
		// data types that cannot be read as int
		switch (dataType) {
			// Same rejection set as readHoldingRegisterInt; only the register range differs.
			case 1:
				throw new WrongRangeException();
			case 4:
			case 10:
			case 12:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
				throw new WrongRangeException();
			case 6:
			case 11:
			case 13:
			case 24:
				throw new WrongRangeException();
			case 8:
			case 9:
			case 14:
			case 15:
			case 21:
				throw new WrongRangeException();
			case 18:
			case 19:
				throw new WrongRangeException();

		}
		NumericLocator locator = new NumericLocator(slaveId, RegisterRange.INPUT_REGISTER, offset, dataType);
		return modbusMaster.getValue(locator).intValue();
	}

	/**
	 * Read a Input register DOUBLE
	 * @param modbusMaster master
	 * @param slaveId id
	 * @param offset eg: 0x002
	 * @param dataType data type
	 * @return read double
	 */
	public static double readInputRegisterDouble(ModbusMaster modbusMaster, int slaveId, int offset, int dataType) throws Exception {
		// data types that cannot be read as double
		switch (dataType) {
			// Same rejection set as readHoldingRegisterDouble; only the register range differs.
			case 1:
				throw new WrongRangeException();
			case 2:
			case 3:
			case 5:
			case 7:
			case 16:
			case 17:
			case 20:
			case 22:
			case 23:
			case 25:
			case 32:
			case 33:
				throw new WrongRangeException();
			case 4:
			case 10:
			case 12:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
				throw new WrongRangeException();
			case 6:
			case 11:
			case 13:
			case 24:
				throw new WrongRangeException();
			case 18:
			case 19:
				throw new WrongRangeException();

		}
		NumericLocator locator = new NumericLocator(slaveId, RegisterRange.INPUT_REGISTER, offset, dataType);
		return modbusMaster.getValue(locator).doubleValue();
	}

	/**
	 * Read a Input register LONG
	 * @param modbusMaster master
	 * @param slaveId id
	 * @param offset eg: 0x002
	 * @param dataType data type
	 * @return read long
	 */
	public static long readInputRegisterLong(ModbusMaster modbusMaster, int slaveId, int offset, int dataType) throws Exception {
		// data types that cannot be read as long
		switch (dataType) {
			// Same rejection set as readHoldingRegisterLong; only the register range differs.
			case 1:
				throw new WrongRangeException();
			case 2:
			case 3:
			case 5:
			case 7:
			case 16:
			case 17:
			case 20:
			case 22:
			case 23:
			case 25:
			case 32:
			case 33:
				throw new WrongRangeException();
			case 4:
			case 10:
			case 12:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
				throw new WrongRangeException();
			case 8:
			case 9:
			case 14:
			case 15:
			case 21:
				throw new WrongRangeException();
			case 18:
			case 19:
				throw new WrongRangeException();

		}
		NumericLocator locator = new NumericLocator(slaveId, RegisterRange.INPUT_REGISTER, offset, dataType);
		return modbusMaster.getValue(locator).longValue();
	}

	/**
	 * Read a Input register BigInteger
	 * @param modbusMaster master
	 * @param slaveId id
	 * @param offset eg: 0x002
	 * @param dataType data type
	 * @return read BigInteger
	 */
	public static BigInteger readInputRegisterBigInt(ModbusMaster modbusMaster, int slaveId, int offset, int dataType) throws Exception {
		// data types that cannot be read as BigInteger
		switch (dataType) {
			// Same rejection set as readHoldingRegisterBigInt; only the register range differs.
			case 1:
				throw new WrongRangeException();
			case 2:
			case 3:
			case 5:
			case 7:
			case 16:
			case 17:
			case 20:
			case 22:
			case 23:
			case 25:
			case 32:
			case 33:
				throw new WrongRangeException();
			case 6:
			case 11:
			case 13:
			case 24:
				throw new WrongRangeException();
			case 8:
			case 9:
			case 14:
			case 15:
			case 21:
				throw new WrongRangeException();
			case 18:
			case 19:
				throw new WrongRangeException();

		}
		NumericLocator locator = new NumericLocator(slaveId, RegisterRange.INPUT_REGISTER, offset, dataType);
		// As in the holding-register version, a non-BigInteger result fails with
		// ClassCastException after the read.
		return (BigInteger) modbusMaster.getValue(locator);
	}

	/**
	 * Read a short from ModBus
	 *
	 * @param master master
	 * @param slaveId id
	 * @param start eg 0x220
	 * @return short
	 */
	public static short readInputRegister(ModbusMaster master, int slaveId, int start) throws Exception {
		// Requests exactly one input register. Only element 0 of the returned array is used.
		ReadInputRegistersRequest reg = new ReadInputRegistersRequest(slaveId, start, 1);
		ReadInputRegistersResponse res = (ReadInputRegistersResponse) master.send(reg);
		if (res.isException()) {
			throw new ModBusReadException(res.getExceptionMessage());
		}
		short[] ret = res.getShortData();
		return ret[0];
	}

	/**
	 * Read shorts from ModBus
	 *
	 * @param master master
	 * @param slaveId id
	 * @param offset eg 0x0
	 * @param length length
	 * @return short[]
	 */
	public static short[] readInputRegisters(ModbusMaster master, int slaveId, int offset, int length) throws Exception {
		ReadInputRegistersRequest reg = new ReadInputRegistersRequest(slaveId, offset, length);
		ReadInputRegistersResponse res = (ReadInputRegistersResponse) master.send(reg);
		if (res.isException()) {
			throw new ModBusReadException(res.getExceptionMessage());
		}
		return res.getShortData();
	}

	/**
	 * Write a register
	 *
	 * @param modbusMaster master
	 * @param slaveId id
	 * @param offset eg: 0x002
	 * @param dataType data type
	 * @param value value to write
	 */
	public static void writeHoldingRegister(ModbusMaster modbusMaster, int slaveId, int offset, int dataType, Object value) throws Exception {
		// value goes to setValue as is. Its Java type must suit dataType, and nothing here checks
		// that.
		modbusMaster.setValue(new NumericLocator(slaveId, RegisterRange.HOLDING_REGISTER, offset, dataType), value);
	}

	/**
	 * Write a register
	 *
	 * @param master master
	 * @param slaveId id
	 * @param offset eg: 0x002
	 * @param value value
	 */
	public static void writeHoldingRegister(ModbusMaster master, int slaveId, int offset, int value) throws Exception {
		// Single-register write. An exception reply raises ModBusWriteException.
		WriteRegisterRequest req = new WriteRegisterRequest(slaveId, offset, value);
		WriteRegisterResponse res = (WriteRegisterResponse) master.send(req);
		if (res.isException()) {
			throw new ModBusWriteException(res.getExceptionMessage());
		}
	}

	/**
	 * Write registers
	 *
	 * @param master master
	 * @param slaveId id
	 * @param offset eg: 0x002
	 * @param value short[]
	 */
	public static void writeHoldingRegisters(ModbusMaster master, int slaveId, int offset, short[] value) throws Exception {
		// The array length sets how many consecutive registers are written from offset.
		WriteRegistersRequest req = new WriteRegistersRequest(slaveId, offset, value);
		WriteRegistersResponse res = (WriteRegistersResponse) master.send(req );

		if (res.isException()) {
			throw new ModBusWriteException(res.getExceptionMessage());
		}

	}

	/**
	 * Fast ModBus commands
	 * @param modbusMaster master
	 * @param batchRead batch
	 * @param requestSize size
	 * @return response from batch
	 */
	public static Integer[] readBatch(ModbusMaster modbusMaster, BatchRead<Integer> batchRead,int requestSize) throws Exception {
		// The whole batch goes out in one call. Results are then looked up by Integer keys 0 to
		// requestSize-1, so batchRead must have been built with exactly those keys. With
		// requestSize 0 the batch is still sent and an empty array is returned.
		BatchResults<Integer> results = modbusMaster.send(batchRead);
		Integer[] ret = new Integer[requestSize];
		for (int i = 0;i<requestSize;i++){
			ret[i] = results.getIntValue(i);
		}
		return ret;

	}

	/**
	 * Read exception status
	 *
	 * @param master master
	 * @param slaveId slave id
	 * @return byte return exception status from device
	 */
	public static byte readExceptionStatus(ModbusMaster master, int slaveId) throws Exception {
		ReadExceptionStatusRequest req = new ReadExceptionStatusRequest(slaveId);
		ReadExceptionStatusResponse res = (ReadExceptionStatusResponse) master.send(req);

		if (res.isException()) {
			throw new ModBusWriteException(res.getExceptionMessage());
		}
		return res.getExceptionStatus();

	}

	/**
	 * report Slave ID
	 *
	 * @param master master
	 * @param slaveId slave id
	 * @return byte[] report from slave
	 */
	public static byte[] reportSlaveID(ModbusMaster master, int slaveId) throws Exception {
		ReportSlaveIdRequest req = new ReportSlaveIdRequest(slaveId);
		ReportSlaveIdResponse res = (ReportSlaveIdResponse) master.send(req);

		if (res.isException()) {
			throw new ModBusWriteException(res.getExceptionMessage());
		}

		return res.getData();
	}

	//Exception types thrown by the helpers above

	private static class WrongRangeException extends Exception {
		private static final long serialVersionUID = -3118029738789396373L;

		public WrongRangeException() {
			super("Invalid range for Java type");
		}
	}

	/**
	 * These exception classes are private, so code outside ModBusTools can catch them only as
	 * Exception and tell them apart by message or getClass.
	 */
	private static class ModBusReadException extends Exception {
		private static final long serialVersionUID = -3118029738789396373L;

		public ModBusReadException(String msg) {
			super(msg);
		}
	}

	private static class ModBusWriteException extends Exception {
		private static final long serialVersionUID = -3118029738789396373L;

		public ModBusWriteException(String msg) {
			super(msg);
		}
	}

	/**
	 * Only startProcess and stopProcess change this flag, and nothing in this class reads it, so
	 * it guards none of the helpers above.
	 */
	private static volatile boolean isProcessing = false;

	public synchronized static void startProcess() {
		isProcessing = true;
	}

	public synchronized static void stopProcess() {
		isProcessing = false;
	}

	public static boolean isProcessing() {
		return isProcessing;

	}
}
