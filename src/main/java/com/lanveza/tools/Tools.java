package com.lanveza.tools;

import com.lanveza.gui.AirConfig;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.CharacterIterator;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.filechooser.FileSystemView;

import net.lingala.zip4j.core.ZipFile;

import org.apache.commons.io.FileUtils;

/**
 * Various Tool functions.
 */
public final class Tools
{

    private static File lastDirectory = FileSystemView.getFileSystemView().getDefaultDirectory();

    public static String getTimeStr(final long timeStamp)
    {
        SimpleDateFormat sdf;
        if (AirConfig.isUS)
            sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm a");
        else
            sdf = new SimpleDateFormat("dd. MMM, yyyy HH:mm");
        Date resultdate = new Date(timeStamp);
        return sdf.format(resultdate);
    }

    public static File getLastDirectory()
    {
        return lastDirectory;
    }

    public static void setLastDirectory(File argFile)
    {
        lastDirectory = argFile;
    }

    /**
     * Returns a hexadecimal string representation of the specified bytes. Two hex characters are generated for each byte. The string contains
     * valid leading zeros. For example, the hex dump of deadbeef is "DEADBEEF".
     *
     * @param data
     *            the bytes to convert to a hex string.
     * @return a string of hex characters. Two characters are generated for each byte, for example the hex string deadbeef is generated from
     *         {0xDE, 0xAD, 0xBE, 0xEF}.
     */
    public static String toHexString(final byte[] data)
    {
        final StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < data.length; i++)
        {
            buffer.append(toHexString(data[i]));
        }
        return buffer.toString();
    }

    /**
     * Returns a hexadecimal string representation of the specified bytes. Two hex characters are generated for each byte. Leading zeros are
     * removed at the beginning of the string. For example, the hex dump of deadbeef is "DEADBEEF".
     *
     * @param data
     *            the bytes to convert to a hex string.
     * @param fill
     *            no functionality... needed to overload this method.
     * @return a string of hex characters. Two characters are generated for each byte, for example the hex string deadbeef is generated from
     *         {0xDE, 0xAD, 0xBE, 0xEF}.
     */
    public static String toHexString(final byte[] data, boolean fill)
    {
        boolean strip = true;
        final StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < data.length; i++)
        {
            if ((data[i] & 0xFF) != 0)
                strip = false;
            if (!strip)
                buffer.append(toHexString(data[i]));
        }
        return buffer.toString();
    }

    /**
     * Returns a hexadecimal string representation of the specified long. Two hex characters are generated for each byte. Leading zeros are
     * removed at the beginning of the string. For example, the hex dump of deadbeef is "DEADBEEF".
     *
     * @param data
     *            the long value to convert to a hex string.
     * @param fill
     *            no functionality... needed to overload this method.
     * @return a string of hex characters. Two characters are generated for each byte, for example the hex string deadbeef is generated from
     *         {0xDE, 0xAD, 0xBE, 0xEF}.
     */
    public static String toHexString(final long data, boolean fill)
    {
        boolean strip = true;
        final StringBuffer buffer = new StringBuffer();
        for (int i = 7; i >= 0; i--)
        {
            byte bufferByte = (byte) (int) (data >>> (i << 3));
            if (bufferByte != 0)
                strip = false;
            if (!strip)
                buffer.append(toHexString(bufferByte));
        }
        return buffer.toString();
    }

    /**
     * Returns a hexadecimal string representation of the specified value. Two hex characters are generated for each byte. The string contains
     * valid leading zeros. For example, the hex dump of deadbeef is "DEADBEEF".
     *
     * @param value
     *            the int to convert to a hex string.
     * @return a string of 8 hex characters for the int value. For example, the hex dump of deadbeef is "DEADBEEF".
     * @see #fromHexString(String)
     */
    public static String toHexString(final int value)
    {
        return toHexString(value, true);
    }

    /**
     * Returns a hexadecimal string representation of the specified value. Two hex characters are generated for each byte.
     *
     * @param value
     *            the int to convert to a hex string.
     * @param fill
     *            if set to true, leading zeros are kept, otherwise they are removed.
     * @return a string of 8 hex characters for the int value or the number of characters without leading zeros. For example, the hex dump of
     *         deadbeef is "DEADBEEF" and the hex dump of the byte-array [00,00,ff,00] without fill is "FF00".
     * @see #fromHexString(String)
     */
    public static String toHexString(final int value, boolean fill)
    {
        boolean strip = true;
        final StringBuffer buffer = new StringBuffer();
        for (int i = 3; i >= 0; i--)
        {
            byte bufferByte = (byte) (value >>> (i << 3));
            if (bufferByte != 0)
                strip = false;
            if (strip & fill | !strip)
                buffer.append(toHexString(bufferByte));
        }
        return buffer.toString();
    }

    /**
     * Returns a 2-character hexadecimal string representation of the lowest byte of the specified value.
     *
     * @param value
     *            the int to convert to a hex string.
     * @param argLength
     *            no functionality... needed to overload this method.
     * @return the two hex characters of the lowest byte of the value.
     */
    public static String toHexString(final int value, int argLength)
    {
        boolean strip = true;
        final StringBuffer buffer = new StringBuffer();
        for (int i = 3; i >= 0; i--)
        {
            byte bufferByte = (byte) (value >>> (i << 3));
            if (bufferByte != 0)
                strip = false;
            if (strip | !strip)
                buffer.append(toHexString(bufferByte));
        }
        if (buffer.length() <= 2)
            return buffer.toString();
        return buffer.toString().substring(buffer.length() - 2);
    }

    /**
     * Returns a 2-character hexadecimal string representation of the specified single byte.
     *
     * @param value
     *            the byte to convert to a hex string.
     * @return a two hex characters for the byte value. For example, the hex dump of ef is "EF".
     * @see #fromHexString(String)
     */
    public static String toHexString(final byte value)
    {
        final char[] chars = new char[2];
        chars[0] = digits[(value >>> 4) & 0xf];
        chars[1] = digits[value & 0xf];
        return new String(chars);
    }

    /**
     * Converts the hex string to a Java byte buffer. The hex string must be valid, as produced by the <code>toHexString</code> method.
     *
     * @param s
     *            the String to convert.
     * @return the bytes from the hex string.
     * @exception IllegalArgumentException
     *                if the specified string does not consist of an even number of valid hex characters.
     * @see #toHexString(byte[] data)
     */
    public static byte[] fromHexString(final String s)
    {
        final int stringLength = s.length();
        if ((stringLength & 0x1) != 0)
            throw new IllegalArgumentException("fromHexString requires an even number of hex characters");
        final byte[] b = new byte[stringLength / 2];
        int j = 0;
        for (int i = 0; i < stringLength; i += 2)
        {
            final int high = charToNibble(s.charAt(i));
            final int low = charToNibble(s.charAt(i + 1));
            b[j++] = (byte) ((high << 4) | low);
        }
        return b;
    }

    /**
     * Returns an int representation of two byte.
     *
     * @param b1
     *            the first byte.
     * @param b2
     *            the last byte.
     * @return the corresponding int.
     */
    public static int toInt(final byte b1, final byte b2)
    {
        return (b1 & 0xff) << 8 | (b2 & 0xff);
    }

    /**
     * Returns an int representation of three byte.
     *
     * @param b1
     *            the first byte.
     * @param b2
     *            the middle byte.
     * @param b3
     *            the last byte.
     * @return the corresponding int.
     */
    public static int toInt(final byte b1, final byte b2, final byte b3)
    {
        return (b1 << 16) & 0xFF0000 | (b2 << 8) & 0xFF00 | b3 & 0xFF;
    }

    /**
     * Returns a nibble corresponding to the given hex character.
     *
     * @param c
     *            the hex character.
     * @return the nibble.
     * @exception IllegalArgumentException
     *                the specified character is not a valid hexadecimal nibble (0..9, a..f or A..F).
     */
    private static int charToNibble(final char c)
    {
        if ('0' <= c && c <= '9')
        {
            return c - '0';
        } else if ('a' <= c && c <= 'f')
        {
            return c - 'a' + 10;
        } else if ('A' <= c && c <= 'F')
        {
            return c - 'A' + 10;
        } else
        {
            throw new IllegalArgumentException("Invalid hex character: " + c);
        }
    }

    /**
     * Make a GUI-Element flash a few times using a given Color!
     *
     * @param component
     *            the component do flash.
     * @param newColor
     *            the color to flash with.
     * @param argTimes
     *            not used; the component always flashes twice.
     */
    public static synchronized void flash(final JTextField component, final Color newColor, int argTimes)
    {
        if (component != null)
        {
            if (component.getName() == null || !component.getName().equals("FlashingComponent"))
            {
                Timer timer = new Timer(250, new ActionListener()
                {

                    private boolean schalte = true;

                    private int counter = 2 << 1;

                    private Color originalColor = component.getBackground();

                    private String originalName = component.getName();

                    @Override
                    public final void actionPerformed(ActionEvent e)
                    {
                        component.setBackground(schalte ? newColor : originalColor);
                        schalte = !schalte;
                        counter--;
                        if (counter == 0)
                        {
                            ((Timer) e.getSource()).stop();
                            component.setBackground(originalColor);
                            component.setName(originalName);
                        }
                    }
                });
                component.setName("FlashingComponent");
                timer.setInitialDelay(0);
                timer.start();
            }
        }
    }

    /**
     * CRC-8 table to further increasing speed of the calculation.
     */
    private static short u8CRC8Table[] = {0x00, 0x07, 0x0E, 0x09, 0x1C, 0x1B, 0x12, 0x15, 0x38, 0x3F, 0x36, 0x31, 0x24, 0x23, 0x2A, 0x2D, 0x70, 0x77,
            0x7E, 0x79, 0x6C, 0x6B, 0x62, 0x65, 0x48, 0x4F, 0x46, 0x41, 0x54, 0x53, 0x5A, 0x5D, 0xE0, 0xE7, 0xEE, 0xE9, 0xFC, 0xFB, 0xF2, 0xF5,
            0xD8, 0xDF, 0xD6, 0xD1, 0xC4, 0xC3, 0xCA, 0xCD, 0x90, 0x97, 0x9E, 0x99, 0x8C, 0x8B, 0x82, 0x85, 0xA8, 0xAF, 0xA6, 0xA1, 0xB4, 0xB3,
            0xBA, 0xBD, 0xC7, 0xC0, 0xC9, 0xCE, 0xDB, 0xDC, 0xD5, 0xD2, 0xFF, 0xF8, 0xF1, 0xF6, 0xE3, 0xE4, 0xED, 0xEA, 0xB7, 0xB0, 0xB9, 0xBE,
            0xAB, 0xAC, 0xA5, 0xA2, 0x8F, 0x88, 0x81, 0x86, 0x93, 0x94, 0x9D, 0x9A, 0x27, 0x20, 0x29, 0x2E, 0x3B, 0x3C, 0x35, 0x32, 0x1F, 0x18,
            0x11, 0x16, 0x03, 0x04, 0x0D, 0x0A, 0x57, 0x50, 0x59, 0x5E, 0x4B, 0x4C, 0x45, 0x42, 0x6F, 0x68, 0x61, 0x66, 0x73, 0x74, 0x7D, 0x7A,
            0x89, 0x8E, 0x87, 0x80, 0x95, 0x92, 0x9B, 0x9C, 0xB1, 0xB6, 0xBF, 0xB8, 0xAD, 0xAA, 0xA3, 0xA4, 0xF9, 0xFE, 0xF7, 0xF0, 0xE5, 0xE2,
            0xEB, 0xEC, 0xC1, 0xC6, 0xCF, 0xC8, 0xDD, 0xDA, 0xD3, 0xD4, 0x69, 0x6E, 0x67, 0x60, 0x75, 0x72, 0x7B, 0x7C, 0x51, 0x56, 0x5F, 0x58,
            0x4D, 0x4A, 0x43, 0x44, 0x19, 0x1E, 0x17, 0x10, 0x05, 0x02, 0x0B, 0x0C, 0x21, 0x26, 0x2F, 0x28, 0x3D, 0x3A, 0x33, 0x34, 0x4E, 0x49,
            0x40, 0x47, 0x52, 0x55, 0x5C, 0x5B, 0x76, 0x71, 0x78, 0x7F, 0x6A, 0x6D, 0x64, 0x63, 0x3E, 0x39, 0x30, 0x37, 0x22, 0x25, 0x2C, 0x2B,
            0x06, 0x01, 0x08, 0x0F, 0x1A, 0x1D, 0x14, 0x13, 0xAE, 0xA9, 0xA0, 0xA7, 0xB2, 0xB5, 0xBC, 0xBB, 0x96, 0x91, 0x98, 0x9F, 0x8A, 0x8D,
            0x84, 0x83, 0xDE, 0xD9, 0xD0, 0xD7, 0xC2, 0xC5, 0xCC, 0xCB, 0xE6, 0xE1, 0xE8, 0xEF, 0xFA, 0xFD, 0xF4, 0xF3};

    /**
     * Calculates an CRC for the given byte array starting at offset.
     *
     * @param abtData
     *            is the byte array.
     * @param u8Offset
     *            is the starting point.
     * @param u8Size
     *            is the length to calculate.
     * @return the byte of the CRC.
     */
    public static byte calculateCRC8(byte abtData[], int u8Offset, int u8Size)
    {
        byte tmpData[] = new byte[u8Size];
        System.arraycopy(abtData, u8Offset, tmpData, 0, u8Size);
        abtData = tmpData;
        byte u8CRC = (byte) 0;
        for (byte u8Data : abtData)
        {
            u8CRC = (byte) u8CRC8Table[((short) u8CRC & (short) 0xff) ^ ((short) u8Data & (short) 0xff)];
        }
        return u8CRC;
    }

    /**
     * Calculates an CRC for the given long value.
     *
     * @param argEnoceanID
     *            is a long value representing the EnOcean-ID.
     * @return the byte of the CRC.
     */
    public static byte calculateCRC8(long argEnoceanID)
    {
        byte abtData[] = new byte[8];
        for (int i = 7; i >= 0; i--)
        {
            abtData[i] = (byte) (argEnoceanID & 0xFF);
            argEnoceanID = argEnoceanID >> 8;
        }
        return calculateCRC8(abtData, 4, 4);
    }

    /**
     * Returns a random int between 0 (inclusive) and the given max (exclusive).
     *
     * @param argMax
     *            is the upper bound (exclusive) of the resulting int
     * @return the int.
     */
    public static int getRandomInt(int argMax)
    {
        Random rand = new Random();
        int random = rand.nextInt(argMax);
        return random;
    }

    /**
     * Sets the specified bit to 1.
     *
     * @param n
     *            the byte to modify.
     * @param pos
     *            the position of the bit to set.
     * @return the byte with the specified bit set.
     */
    public static int setBit(int n, int pos)
    {
        return n |= 1 << pos;
    }

    /**
     * Sets the specified bit to 0.
     *
     * @param n
     *            the byte to modify.
     * @param pos
     *            the position of the bit to set.
     * @return the byte with the specified bit cleared.
     */
    public static int clearBit(int n, int pos)
    {
        return n &= ~(1 << pos);
    }

    /**
     * Checks if the specified bit is set.
     *
     * @param n
     *            the byte to test.
     * @param pos
     *            the position of the bit to test.
     * @return <code>true</code> if the specified bit is set (set to 1).
     */
    public static boolean testBit(int n, int pos)
    {
        int bitIdx = 1 << pos;
        if ((n & bitIdx) == bitIdx)
            return true;
        return false;
    }

    /**
     * Stretches the given int to fit into a longer byte-array besed on the given bit offset.
     *
     * @param argInt
     *            the int to modify.
     * @param argOffset
     *            the offset to border.
     * @return the byte-array with the stretched int.
     */
    public static byte[] stretchInt(int argInt, int argOffset)
    {
        byte ba[] = new byte[2];
        if (argOffset <= 7)
        {
            int leftByte = 0;
            int rightByte = 0;
            for (int i = 0; i < 8; i++)
            {
                int newPos = i + argOffset;
                if (testBit(argInt, i))
                {
                    if (newPos < 8)
                    {
                        rightByte = setBit(rightByte, newPos);
                    }
                    else
                    {
                        leftByte = setBit(leftByte, newPos - 8);
                    }
                }
            }
            ba[0] = (byte) leftByte;
            ba[1] = (byte) rightByte;
            return ba;
        } // else <-- no need to fill in "else" because of the array-initialization above.
        ba[0] = (byte) 0;
        ba[1] = (byte) 0;
        return ba;
    }

    public static int toCelsius(int argFahrenheit)
    {
        return (argFahrenheit - 32) * 5 / 9;
    }

    public static int toFahrenheit(int argCelsius)
    {
        return argCelsius * 9 / 5 + 32;
    }

    /**
     * Rounds off a double-precision value to two decimal places.
     *
     * @param value
     *            the value
     * @param places
     *            not used
     */
    public static double round(double value, int places)
    {
        long factor = (long) Math.pow(10, 2);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    public static byte[] getTeachIn(byte func, byte type, byte man1, byte man2, byte payl)
    {
        String s1 = String.format("%6s", Integer.toBinaryString((func & 0xFF))).replace(' ', '0'); // Funk.
        String s2 = String.format("%7s", Integer.toBinaryString((type & 0xFF))).replace(' ', '0'); // Type.
        String s3 = String.format("%3s", Integer.toBinaryString(0)).replace(' ', '0'); // Man1 unused.
        String s4 = String.format("%8s", Integer.toBinaryString((man2 & 0xFF))).replace(' ', '0'); // MAN 2.
        String full_string = s1 + s2 + s3 + s4;
        String full_string2 = "";
        for (int i = 0; i < full_string.length(); i++)
        {
            full_string2 += full_string.charAt(full_string.length() - 1 - i);
        }
        full_string = full_string2;
        char[] charArray = full_string.toCharArray();

        // now we search for the number we need to insert at the left side to stretch this array to 8 bits for each byte.
        int numberOfBlanks = 8 - (charArray.length % 8);
        // create the new additional blanks (a-array).
        char[] addingzeros = new char[charArray.length + numberOfBlanks];
        System.arraycopy(charArray, 0, addingzeros, 0, charArray.length);
        for (int i = 0; i < numberOfBlanks; i++)
        {
            addingzeros[charArray.length + i] = '0';
        }
        byte[] bytevalues = new byte[addingzeros.length / 8];
        for (int i = 0; i < addingzeros.length; ++i)
        {
            if (addingzeros[i] == 49)
            {
                // summarize the bytes from the back of to the front.
                bytevalues[bytevalues.length - (i / 8) - 1] |= 1 << (i % 8);
            }
        }
        byte[] tmpBa = bytevalues;
        // shift the bytes one position to the front:
        for (int i = 0; i < tmpBa.length - 1; i++)
        {
            tmpBa[i] = tmpBa[i + 1];
        }
        tmpBa[3] = payl;
        return tmpBa;
    }

    public static int readBits(int data, int length, int offset)
    {
        int result = 0;
        for (int i = offset; i < offset + length; i++)
        {
            if (testBit(data, i))
            {
                result = result | (1 << (i - offset));
            }
        }
        return result;
    }

    public static long readLongFromByteArray(final byte[] bytes, int startPos, final int length)
    {
        long res = 0;
        try
        {
            for (int i = startPos; i < length + startPos; i++)
            {
                int byteIndex = i / 8;
                int bitIndex = i % 8;
                int bitposition = 7 - bitIndex;
                res = (res << 1) | (bytes[byteIndex] >> bitposition) & 0x1;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return res;
    }

    public static int readIntFromByteArray(final byte[] bytes, int startPos, final int length)
    {
        int res = 0;
        try
        {
            for (int i = startPos; i < length + startPos; i++)
            {
                int byteIndex = i / 8;
                int bitIndex = i % 8;
                int bitposition = 7 - bitIndex;
                res = (res << 1) | (bytes[byteIndex] >> bitposition) & 0x1;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return res;
    }

    public static int mergeInts(int target, int source, int offset)
    {
        for (int i = offset; i < offset + 4; i++)
        {
            if (testBit(source, i - offset))
            {
                target = setBit(target, i);
            }
        }
        return target;
    }

    public static int fromByteArray(final byte[] bytes)
    {
        return ByteBuffer.wrap(bytes).getInt();
    }

    public static final byte[] intToByteArray(int value)
    {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static void mergeIntToArray(boolean[] target, int source, int offset, int length)
    {
        boolean[] buffer = byteArray2BitArray(ByteBuffer.allocate(4).putInt(source).array());
        for (int i = 0; i < length; i++)
        {
            if (buffer[buffer.length - 1 - i])
            {
                target[offset + length - 1 - i] = true;
            }
        }
    }

    public static void mergeByteToArray(boolean[] target, byte source, int offset, int length)
    {
        boolean[] buffer = byteArray2BitArray(new byte[] {source});
        for (int i = 0; i < length; i++)
        {
            if (buffer[buffer.length - 1 - i])
            {
                target[offset + length - 1 - i] = true;
            }
        }
    }

    /**
     * Converts a bit array into a byte array
     * 
     * @param bitArray
     *            bit array (8n bits)
     * @return converted bytes
     */
    public static byte[] bitArray2ByteArray(boolean[] bitArray)
    {
        byte[] byteArray = new byte[bitArray.length / 8];
        for (int i = 0; i < byteArray.length; i++)
        {
            for (int j = 0; j < 8; j++)
            {
                if (bitArray[i * 8 + j])
                {
                    byteArray[i] = (byte) (byteArray[i] | (1 << (7 - j)));
                }
                else
                {
                    byteArray[i] = (byte) (byteArray[i] & ~(1 << (7 - j)));
                }
            }
        }
        return byteArray;
    }

    /**
     * Sets the specified bit to 1.
     * 
     * @param n
     *            the byte to modify.
     * @param pos
     *            the position of the bit to set.
     * @return the byte with the specified bit set.
     */
    public static byte setBitInByte(final byte n, final int pos)
    {
        return (byte) (n | (1 << pos));
    }

    /**
     * Converts a byte array into a bit array
     * 
     * @param bytes
     *            ... byte array (n bytes)
     * @return a bit array (8n bits)
     */
    private static boolean[] byteArray2BitArray(byte[] bytes)
    {
        boolean[] bits = new boolean[bytes.length << 3];
        for (int i = 0; i < (bytes.length << 3); i++)
        {
            if ((bytes[i / 8] & (1 << (7 - (i % 8)))) > 0)
            {
                bits[i] = true;
            }
        }
        return bits;
    }

    public static final byte[] getEnOceanIDasByte(long argLongValue)
    {
        byte[] dummy = ByteBuffer.allocate(8).putLong(argLongValue).array();
        byte[] output = new byte[4];
        // fill the byte array
        System.arraycopy(dummy, 4, output, 0, 4);
        return output;
    }

    public static String toHexString(Color colour)
    {
        String hexColour = Integer.toHexString(colour.getRGB() & 0xffffff);
        if (hexColour.length() < 6)
        {
            hexColour = "000000".substring(0, 6 - hexColour.length()) + hexColour;
        }
        return "#" + hexColour;
    }

    public static byte getByteValue(double argRealValue, double argRealMin, double argRealMax, int argByteMin, int argByteMax)
    {
        if (argRealValue <= argRealMin)
            return (byte) argByteMin;
        else if (argRealValue >= argRealMax)
            return (byte) argByteMax;
        double my_width, real_width;
        real_width = argRealMax - argRealMin;
        my_width = argByteMax - argByteMin;
        my_width /= real_width;
        double correction = argRealValue - argRealMin;
        int byte_Value = 0;
        if (argByteMax < 0)
        {
            byte_Value = argByteMin + (int) ((my_width * correction));
        }
        else
        {
            byte_Value = (int) ((my_width * correction + argByteMin));
        }
        return (byte) byte_Value;
    }

    public static double getDouble_from_Byte(int argByteValue, double argRealMin, double argRealMax, int argByteMin, int argByteMax)
    {
        double dRealMax;
        double dRealMin;
        int byteMin;
        int byteMax;
        if (argByteMax < 0)
        {
            byteMin = argByteMax;
            byteMax = 0;
            dRealMin = argRealMax;
            dRealMax = 0;
        }
        else
        {
            byteMin = argByteMin;
            byteMax = argByteMax;
            dRealMin = argRealMin;
            dRealMax = argRealMax;
        }
        if (argByteValue < byteMin)
        {
            return (float) dRealMin;
        }
        else if (argByteValue > byteMax)
        {
            return (float) dRealMax;
        }
        double real_width = dRealMax - dRealMin;
        long byte_width = byteMax - byteMin;
        double my_width = real_width / byte_width;
        double drain = real_width - dRealMax;
        double correction = argByteValue - byteMin;
        return (my_width * correction - drain);
    }

    public static int getInteger_from_Byte(long argByteValue, int argRealMin, int argRealMax, int argByteMin, int argByteMax)
    {
        if (argByteValue < 0)
        {
            return 0;
        }
        else if (argByteValue > 250)
        {
            return 500;
        }
        double correction = argByteValue;
        double result = 2 * correction;
        return (int) result;
    }

    /**
     * Converts Celsius-value to Fahrenheit
     * 
     * @param argCelsius
     *            Celsius-value
     * @return the result of the conversion.
     */
    public static double toFahrenheit(double argCelsius)
    {
        double tmpVal = argCelsius * 1.8 + ((double) 32);
        boolean positive = true;
        if (tmpVal < 0)
        {
            positive = false;
            tmpVal *= -1;
        }
        double tmpValDP = tmpVal % 1;
        if (tmpValDP < 0.3f)
        {
            tmpVal -= tmpValDP;
        }
        else if (tmpValDP < 0.8f)
        {
            tmpVal -= tmpValDP;
            tmpVal += 0.5f;
        }
        else
        {
            tmpVal -= tmpValDP;
            tmpVal += 1f;
        }
        return ((positive) ? (tmpVal) : (-1 * tmpVal));
    }

    /**
     * Converts Fahrenheit-value to Celsius
     * 
     * @param argFahrenheit
     *            Fahrenheit-value
     * @return the result of the conversion.
     */
    public static double toCelsius(double argFahrenheit)
    {
        double tmpVal = ((argFahrenheit - 32) * (double) 5 / (double) 9);
        boolean positive = true;
        if (tmpVal < 0)
        {
            positive = false;
            tmpVal *= -1;
        }
        double tmpValDP = tmpVal % 1;
        if (tmpValDP < 0.3f)
        {
            tmpVal -= tmpValDP;
        }
        else if (tmpValDP < 0.8f)
        {
            tmpVal -= tmpValDP;
            tmpVal += 0.5f;
        }
        else
        {
            tmpVal -= tmpValDP;
            tmpVal += 1f;
        }
        return ((positive) ? (tmpVal) : (-1 * tmpVal));
    }

    private static SecretKeySpec secretKey;

    private static byte[] key;

    private static void setKey(String myKey)
    {
        MessageDigest sha = null;
        try
        {
            key = myKey.getBytes("UTF-8");
            sha = MessageDigest.getInstance("SHA-1");
            key = sha.digest(key);
            key = Arrays.copyOf(key, 16);
            secretKey = new SecretKeySpec(key, "AES");
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }

    public static String encrypt(String strToEncrypt, String secret)
    {
        try
        {
            setKey(secret);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return Base64.getEncoder().encodeToString(cipher.doFinal(strToEncrypt.getBytes("UTF-8")));
        }
        catch (Exception e)
        {
            System.out.println("Error while encrypting: " + e.toString());
        }
        return null;
    }

    public static String decrypt(String strToDecrypt, String secret)
    {
        try
        {
            setKey(secret);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt)), "UTF-8");
        }
        catch (Exception e)
        {
            System.out.println("Error while decrypting: " + e.toString());
        }
        return null;
    }

    public static boolean unzipEncrypted(String sourceZipFilePath, String extractedZipFilePath, String password)
    {
        try
        {
            ZipFile zipFile = new ZipFile(sourceZipFilePath);
            if (zipFile.isEncrypted())
            {
                zipFile.setPassword(password);
            }

            zipFile.extractAll(extractedZipFilePath);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static String formatForDB(String aText)
    {
        StringBuilder result = new StringBuilder();
        StringCharacterIterator iterator = new StringCharacterIterator(aText);
        char character = iterator.current();
        while (character != CharacterIterator.DONE)
        {
            if (character == '+')
                result.append("'+");
            else if (character == '+')
                result.append("'+");
            else if (character == '*')
                result.append("'*");
            else if (character == '/')
                result.append("'/");
            else if (character == '<')
                result.append("'<");
            else if (character == '>')
                result.append("'>");
            else if (character == '=')
                result.append("'=");
            else if (character == '~')
                result.append("'~");
            else if (character == '!')
                result.append("'!");
            else if (character == '@')
                result.append("'@");
            else if (character == '#')
                result.append("'#");
            else if (character == '%')
                result.append("'%");
            else if (character == '^')
                result.append("'^");
            else if (character == '&')
                result.append("'&");
            else if (character == '|')
                result.append("'|");
            else if (character == '\'')
                result.append("''");
            else if (character == '?')
                result.append("'?");
            else
                // the char is not a special one add it to the result as is.
                result.append(character);
            character = iterator.next();
        }
        return result.toString();
    }

    public static byte[] to4ByteArray(final long value)
    {
        return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[] readFileToByteArray(String filename)
    {
        byte[] image = null;
        try
        {
            image = FileUtils.readFileToByteArray(new File(filename));
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        return image;
    }

    public static boolean checkValue(String value, int argLength)
    {
        byte[] bla;
        try
        {
            bla = Tools.fromHexString(value);
            if (bla.length != argLength)
                return false;
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }

    /**
     * Hex digits used for the hex string conversions.
     */
    private static final char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String replaceUmlaute1(String input)
    {
        String tmpString = "";
        // Replace the Umlaute-characters that have to be saved and reused later.
        tmpString = input.replace("ü", "@ue@");
        tmpString = tmpString.replace("ö", "@oe@");
        tmpString = tmpString.replace("ä", "@ae@");
        tmpString = tmpString.replace("ß", "@ss@");

        // Replace the Umlaute if there are following other characters.
        tmpString = tmpString.replaceAll("Ü(?=[a-zäöüß ])", "@Ue@");
        tmpString = tmpString.replaceAll("Ö(?=[a-zäöüß ])", "@Oe@");
        tmpString = tmpString.replaceAll("Ä(?=[a-zäöüß ])", "@Ae@");

        tmpString = tmpString.replace("Ü", "@UE@");
        tmpString = tmpString.replace("Ö", "@OE@");
        tmpString = tmpString.replace("Ä", "@AE@");
        return tmpString;
    }

    public static String replaceUmlaute2(String input)
    {
        String tmpString = "";
        // Replace the Umlaute-characters that have to be saved and reused later.
        tmpString = input.replace("@ue@", "ü");
        tmpString = tmpString.replace("@oe@", "ö");
        tmpString = tmpString.replace("@ae@", "ä");
        tmpString = tmpString.replace("@ss@", "ß");

        tmpString = tmpString.replaceAll("@Ue@", "Ü");
        tmpString = tmpString.replaceAll("@Oe@", "Ö");
        tmpString = tmpString.replaceAll("@Ae@", "Ä");

        tmpString = tmpString.replace("@UE@", "Ü");
        tmpString = tmpString.replace("@OE@", "Ö");
        tmpString = tmpString.replace("@AE@", "Ä");
        return tmpString;
    }

}
