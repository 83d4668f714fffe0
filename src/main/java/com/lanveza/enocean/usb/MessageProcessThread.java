/*
 * Parses framed messages from a byte stream received from the gateway and turns each recognized
 * frame into a TCMPacket wrapped in a SensorMessage. Bytes arrive through addBytesToQueue into a
 * concurrent queue that the thread's run loop drains, blocking in waitForByteQueue whenever a
 * frame has only partly arrived. processData applies the same parsing to one complete frame held
 * in an array, without the queue. Each frame starts with a sync byte, a 16-bit data length, an
 * optional-data length, a packet type and a header CRC, and the type decides how the data and
 * optional bytes are split into fields. The constructor starts the thread, so the object begins
 * consuming bytes as soon as it exists.
 */
package com.lanveza.enocean.usb;

import com.lanveza.tools.Tools;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * This class processes the messages from
 * the GW
 */
public class MessageProcessThread extends Thread {


    /**
     * Shared between the caller of addBytesToQueue and this thread: the concurrent queue lets one
     * side add while the other polls, and its FIFO order keeps the bytes of a frame in arrival
     * order.
     */
    private Queue<Byte> byteQueue = new ConcurrentLinkedQueue<>();

    /**
     * The thread is started inside the constructor, so run may begin before the constructor
     * returns. The queue is already set at that point because field initializers run before the
     * constructor body.
     */
    public MessageProcessThread(){
        //Start the thread
        this.start();
    }



    //Adds all the received bytes to the queue
    public void addBytesToQueue(byte[] argBytes){
        // Bytes are appended one at a time, so a frame split across several calls is joined back
        // together in order by the run loop.
        for(int i = 0; i < argBytes.length; i++){
            byteQueue.add(argBytes[i]);
        }
    }


    /**
     * Loops forever, reading one frame per pass. It takes one byte, and only if that byte is the
     * sync value does it read the header and then the body for that packet type. Any other byte is
     * printed as skipped and dropped, so parsing picks up again at the next sync byte. Exceptions
     * inside a frame are printed, and the loop goes on with whatever bytes follow. When the queue
     * is empty it sleeps 10 ms rather than spinning.
     */
    @Override
    public void run() {
        System.out.println("Running");
        while(true){//Run the thread
            if(!byteQueue.isEmpty()) {
                //Sync byte
                try {
                    byte syncByte = byteQueue.poll();
                    if ((syncByte & 0xff) == 0x55) {
                        //Sync byte detected, process message


                        waitForByteQueue();//Wait for the DATA length high byte
                        // The two length bytes form a big-endian 16-bit count of data bytes. For
                        // example, 0x00 then 0x0C gives 12.
                        int length = 0;
                        length |= (byteQueue.poll() & 0xFF) << 8;
                        waitForByteQueue();//Wait for the DATA length low byte
                        length |= (byteQueue.poll() & 0xFF);
                        //Get optional length
                        waitForByteQueue();//Wait for the OptionalData length byte
                        // Masking with 0xFF turns the signed byte into the range 0 to 255, so an
                        // optional length byte of 0x80 gives 128 instead of -128.
                        int optionalLength = byteQueue.poll() & 0xFF;
                        //Get packet type byte
                        waitForByteQueue();
                        int packetType = byteQueue.poll() & 0xFF;
                        //Check CRC (ignored)
                        waitForByteQueue();
                        int crc_1 = byteQueue.poll() & 0xFF;
                        //Check packet type
                        if (packetType == 0x0A) {
                            // For packet type 0x0A the data section holds, in order: a first rorg
                            // byte, an optional second one, an optional length byte, a first block
                            // whose size rorg6 sets, the remaining payload, and a last byte read
                            // as crc_3. Together these add up to length.
                            int length2 = 0;

                            //Get RORG (byte 1)
                            waitForByteQueue();
                            int rorg = byteQueue.poll() & 0xFF;
                            int rorg0 = Tools.readBits(rorg, 4, 0);
                            boolean rorg7 = Tools.testBit(rorg, 4);
                            int rorg4 = 0;
                            int rorg6 = Tools.readBits(rorg, 3, 5);
                            // Starts at length minus 2 to leave out the first rorg byte and the
                            // final crc_3 byte, then shrinks as each further fixed part is read,
                            // so what remains is the payload size. Example: length 12, no second
                            // byte, rorg0 not 0x0f and rorg6 of 1 gives 12 - 2 - 4 = 6 payload
                            // bytes.
                            int dataLength = length - 2;
                            byte[] dataFirst=null;
                            // Filled with 0xFF so that layouts without a second block still pass a
                            // full four-byte array to TCMPacket. In this branch only an rorg6 of 2
                            // overwrites it.
                            byte[] dataSecond={(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};



                            int loraConfig=0;
                            // When Tools.testBit reports bit 4 of rorg as set, a second header
                            // byte follows. loraConfig is taken from that byte and stays 0
                            // otherwise, and dataLength drops by one because the byte belongs to
                            // the data section.
                            if(rorg7){
                                //Another byte should be read
                                //Get 2nd byte of rorg
                                waitForByteQueue();
                                rorg4 = byteQueue.poll() & 0xFF;
                                dataLength--;

                                int rorg43 = Tools.readBits(rorg4, 4, 0);

                                loraConfig = Tools.readBits(rorg4, 4, 4);

                            }

                            //Check the length of the DATA
                            if(rorg0 == 0x0f){
                                //Data length is in the next byte
                                waitForByteQueue();
                                // An rorg0 of 0x0f means the value comes from the next byte with
                                // 100 added, so a byte of 20 gives length2 = 120; otherwise rorg0
                                // itself is used. length2 is only passed on to TCMPacket. Apart
                                // from the extra length byte, it does not change how many bytes
                                // are read here.
                                length2 = (byteQueue.poll() & 0xFF)+100;
                                dataLength--;
                            }
                            else{
                                //DATA length in byte 1 of rorg
                                length2 = rorg0;
                            }

                            // rorg6 sets the size of the first block: 3 bytes for 0, 4 for 1, 4
                            // plus 4 for 2, and 6 for 3. Any other value leaves dataFirst null and
                            // subtracts nothing.
                            switch(rorg6){
                                case 0:
                                    //DATA = 3Length
                                    dataFirst=new byte[3];
                                    dataLength -= 3;
                                    //Read data
                                    for(int x=0; x < 3; x++){
                                        waitForByteQueue();
                                        dataFirst[x] = byteQueue.poll();
                                    }

                                    break;
                                case 1:
                                    //DATA = 4Length
                                    dataFirst=new byte[4];
                                    dataLength -= 4;

                                    //Read data
                                    for(int x=0; x < 4; x++){
                                        waitForByteQueue();
                                        dataFirst[x] = byteQueue.poll();
                                    }
                                    break;
                                case 2:
                                    //DATA = 4,4Length
                                    dataFirst=new byte[4];
                                    dataLength -= 8;

                                    //Read data
                                    for(int x=0; x < 4; x++){
                                        waitForByteQueue();
                                        dataFirst[x] = byteQueue.poll();
                                    }
                                    for(int x=0; x < 4; x++){
                                        waitForByteQueue();
                                        dataSecond[x] = byteQueue.poll();
                                    }
                                    break;
                                case 3:
                                    dataFirst=new byte[6];
                                    dataLength -= 6;
                                    for(int x=0; x < 6; x++){
                                        waitForByteQueue();
                                        dataFirst[x] = byteQueue.poll();
                                    }
                                    break;
                            }

                            //Read data2
                            byte[] data =  new byte[dataLength];
                            // If the header length is too small for the parts already read,
                            // dataLength is negative and the allocation just above throws. The
                            // outer catch prints it, and the loop resumes with the next queued
                            // byte.
                            for(int x=0; x < dataLength; x++){
                                waitForByteQueue();
                                data[x] = byteQueue.poll();
                            }
                            //Read crc_3 (ignored)
                            waitForByteQueue();
                            int crc_3 = byteQueue.poll() & 0xFF;


                            //Read OptionalData
                            byte[] optData =  new byte[optionalLength];
                            for(int x=0; x < optionalLength; x++){
                                waitForByteQueue();
                                optData[x] = byteQueue.poll();
                            }
                            //Read CRC_5
                            waitForByteQueue();
                            int crc_5 = byteQueue.poll() & 0xFF;

                            // The first two optional bytes become LSB and MSB, so this path needs
                            // at least two optional bytes. With fewer, an index exception ends the
                            // frame in the catch block.
                            byte LSB=optData[0];
                            byte MSB=optData[1];

                            //Processing done, create a packet!
                            TCMPacket tcmPacket = new TCMPacket(System.currentTimeMillis(),length,
                                    rorg,packetType,rorg6,loraConfig,LSB,length2,dataLength,optionalLength,
                                    rorg7,rorg4,data,optData,dataFirst,dataSecond,crc_1,crc_3,crc_5,MSB);
                            //Send it away to processing
                            SensorMessage sensorMessage = new SensorMessage(tcmPacket, true);
                        }
                        else if(packetType == 0x07){
                            // For packet type 0x07 the whole data section is kept as it is, and
                            // the byte after the optional data is the frame's last byte, read as
                            // crc_3. Counting the six header bytes, the frame is length +
                            // optionalLength + 7 bytes long.
                            byte[] dataFirst=new byte[4];
                            byte[] dataSecond={(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
                            byte[] data =  new byte[length];
                            //Read data
                            for(int x=0; x < length; x++){
                                waitForByteQueue();
                                data[x] = byteQueue.poll();
                            }
                            //Read OptionalData
                            byte[] optData =  new byte[optionalLength];
                            for(int x=0; x < optionalLength; x++){
                                waitForByteQueue();
                                optData[x] = byteQueue.poll();
                            }
                            //Read CRC_3
                            waitForByteQueue();
                            byte crc_3 = (byte) (byteQueue.poll() & 0xFF);

                            // The optional data must hold at least nine bytes. Bytes 0 to 3 become
                            // dataSecond, bytes 4 to 7 become dataFirst and byte 8 becomes
                            // lora_val, so with optionalLength 9 every optional byte is used.
                            for(int x=0; x < 4; x++){
                                dataSecond[x] = optData[x];
                            }
                            for(int x=0; x < 4; x++){
                                dataFirst[x] = optData[x+4];
                            }
                            byte lora_val=optData[8];

                            // The SensorMessage built from this packet is not stored, so any
                            // further handling comes from its constructor. Its flag is false for
                            // this type and for 0x01, and true for 0x0A.
                            TCMPacket tcmPacket = new TCMPacket(System.currentTimeMillis(),length, packetType,
                                    0,1,0,length,optionalLength,0,data,optData,dataFirst,dataSecond,crc_1,crc_3,lora_val);
                            //Send it away to processing
                            SensorMessage sensorMessage = new SensorMessage(tcmPacket, false);
                        }
                        else if(packetType == 0x01){
                            // For packet type 0x01 the data section is one rorg byte, length - 6
                            // payload bytes, four bytes into dataFirst and a last byte read as
                            // crc_3, which adds up to length. For example, length 10 gives a
                            // four-byte payload. A length below 6 makes the array size negative,
                            // and the frame is dropped in the catch.
                            int length2 = length-6;
                            byte [] data= new byte[length2];
                            byte[] dataFirst=new byte[4];
                            byte[] dataSecond={(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
                            waitForByteQueue();
                            int rorg = byteQueue.poll() & 0xFF;

                            for(int x=0; x < length2; x++){
                                waitForByteQueue();
                                data[x] = byteQueue.poll();
                            }
                            //Read data1
                            for(int x=0; x < 4; x++){
                                waitForByteQueue();
                                dataFirst[x] = byteQueue.poll();
                            }
                            //Read crc_3
                            waitForByteQueue();
                            int crc_3 = byteQueue.poll() & 0xFF;
                            //Read OptionalData
                            byte[] optData =  new byte[optionalLength];
                            for(int x=0; x < optionalLength; x++){
                                waitForByteQueue();
                                optData[x] = byteQueue.poll();
                            }
                            //Read CRC_5
                            waitForByteQueue();
                            int crc_5 = byteQueue.poll() & 0xFF;

                            // lora_action is derived from the last data byte with Tools.readBits.
                            // The optional data supplies lora_val from byte 0, dataSecond from
                            // bytes 1 to 4 and lora_val2 from byte 5, so at least six optional
                            // bytes are needed.
                            int lora_action = Tools.readBits(crc_3, 4,0);
                            byte lora_val=optData[0];
                            byte lora_val2=optData[5];

                            for(int x=1; x < 5; x++){
                                dataSecond[x-1] = optData[x];
                            }
                            TCMPacket tcmPacket = new TCMPacket(System.currentTimeMillis(),length,
                                    packetType,lora_action,lora_val,rorg,length2,
                                    optionalLength,crc_3,data,optData,dataFirst,dataSecond,crc_1,crc_5,lora_val2);
                            //Send it away to processing
                            SensorMessage sensorMessage = new SensorMessage(tcmPacket, false);
                        }
                        else if(packetType == 0x02){//Response packet = 0x02
                            // Response frames are discarded by removing the data bytes, the
                            // optional bytes and the final CRC. This loop polls without
                            // waitForByteQueue, so it removes only the bytes already queued.
                            for (int i = 0; i < (length+optionalLength+1); i++){
                                byteQueue.poll();
                            }
                        }
                    } else {
                        // Also reached for the leftover bytes of frames whose packet type has no
                        // branch above. Only their header was consumed, so their remaining bytes
                        // are dropped here one by one until the next sync byte.
                        System.out.println("Skipping");
                    }
                }catch(Exception err){
                    err.printStackTrace();
                }
            }
            else{
                //Sleep
                try{
                    Thread.sleep(10);
                }
                catch (Exception err){
                    err.printStackTrace();
                }
            }
        }
    }

    /**
     * Blocks the parser until at least one byte is queued, checking every 2 ms. An interrupt is
     * printed and waiting continues, so a frame that never completes keeps the thread here. Only
     * this thread polls the queue, so the byte seen here is still there for the poll that follows.
     */
    private void waitForByteQueue(){
        while(byteQueue.isEmpty()){
            try {
                Thread.sleep(2);
            }catch(InterruptedException ie){
                ie.printStackTrace();
            }
        }
    }

    /**
     * Parses one frame already held in argVal, using the same layout as run but indexing with ct
     * instead of polling, so nothing is queued or waited for. It needs the sync byte first and
     * more than three bytes. It then checks that the array holds at least length + optionalLength
     * + 7 bytes before reading further, for example 20 bytes for length 12 and optional length 1.
     * Shorter input and packet types without a branch, including 0x02, are ignored. Index errors
     * caused by short optional data are printed by the catch.
     */
    public void processData(byte[] argVal){

        try {
            int ct = 0;
            // An empty array throws ArrayIndexOutOfBoundsException here, which the catch prints.
            byte syncByte = argVal[ct++];

            if ((syncByte & 0xff) == 0x55 && argVal.length > 3) {
                //Sync byte detected, process message
                int length = 0;
                length |= (argVal[ct++] & 0xFF) << 8;
                length |= (argVal[ct++] & 0xFF);
                //Get optional length
                int optionalLength = argVal[ct++] & 0xFF;
                //Check packetsize correct
                if (argVal.length >= length + optionalLength + 7) {
                    //Get packet type byte
                    int packetType = argVal[ct++] & 0xFF;
                    //Check CRC (ignored)
                    int crc_1 = argVal[ct++] & 0xFF;
                    //Check packet type
                    if (packetType == 0x0A) {
                        int length2 = 0;

                        //Get RORG (byte 1)
                        int rorg = argVal[ct++] & 0xFF;
                        int rorg0 = Tools.readBits(rorg, 4, 0);
                        boolean rorg7 = Tools.testBit(rorg, 4);
                        int rorg4 = 0;
                        int rorg6 = Tools.readBits(rorg, 3, 5);
                        int dataLength = length - 2;
                        int loraConfig = 0;
                        byte[] dataFirst=null;
                        byte[] dataSecond={(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};

                        if(rorg7){
                            //Get second byte of rorg
                            rorg4 = argVal[ct++] & 0xFF;
                            dataLength--;

                            int rorg43 = Tools.readBits(rorg4, 4, 0);

                            loraConfig = Tools.readBits(rorg4, 4, 4);
                        }

                        //Check the length of the DATA
                        if(rorg0 == 0x0f){
                            //Data length is in the next byte
                            length2 = (argVal[ct++] & 0xFF)+100;
                            dataLength--;
                        }
                        else{
                            //DATA length in byte 1 of rorg
                            length2 = rorg0;
                        }

                        //Check rorg[0-1] for data bytes
                        switch(rorg6){
                            case 0:
                                //DATA = 3Length
                                dataFirst=new byte[3];
                                dataLength -= 3;
                                //Read data
                                for(int x=0; x < 3; x++){
                                    dataFirst[x] = argVal[ct++];
                                }
                                break;
                            case 1:
                                //DATA = 4Length
                                dataFirst=new byte[4];
                                dataLength -= 4;
                                //Read data
                                for(int x=0; x < 4; x++){
                                    dataFirst[x] = argVal[ct++];
                                }
                                break;
                            case 2:
                                //DATA = 4,4Length
                                dataFirst=new byte[4];
                                dataLength -= 8;
                                //Read data
                                for(int x=0; x < 4; x++){
                                    dataFirst[x] = argVal[ct++];
                                }
                                for(int x=0; x < 4; x++){
                                    dataSecond[x] = argVal[ct++];
                                }
                                break;
                            case 3:
                                dataFirst=new byte[6];
                                dataLength -= 6;
                                for(int x=0; x < 6; x++){
                                    dataFirst[x] = argVal[ct++];
                                }
                                break;
                        }

                        //Read data2
                        byte[] data =  new byte[dataLength];
                        for(int x=0; x < dataLength; x++){
                            data[x] = argVal[ct++];
                        }
                        //Read crc_3 (ignored)
                        int crc_3 = argVal[ct++] & 0xFF;
                        //Read OptionalData
                        byte[] optData =  new byte[optionalLength];
                        for(int x=0; x < optionalLength; x++){
                            optData[x] = argVal[ct++];
                        }
                        //Read CRC_5
                        int crc_5 = argVal[ct] & 0xFF;
                        byte LSB=optData[0];
                        byte MSB=optData[1];

                        //Processing done, create a packet!
                        TCMPacket tcmPacket = new TCMPacket(System.currentTimeMillis(), length,
                                rorg, packetType, rorg6, loraConfig, LSB, length2, dataLength, optionalLength,
                                rorg7, rorg4, data, optData, dataFirst, dataSecond, crc_1, crc_3, crc_5, MSB);
                        //Send it away to processing
                        SensorMessage sensorMessage = new SensorMessage(tcmPacket, true);
                    }
                    else if(packetType == 0x07){

                        byte[] dataFirst=new byte[4];
                        byte[] dataSecond={(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
                        byte[] data =  new byte[length];
                        //Read data
                        for(int x=0; x < length; x++){
                            data[x] = argVal[ct++];
                        }
                        //Read OptionalData
                        byte[] optData =  new byte[optionalLength];
                        for(int x=0; x < optionalLength; x++){
                            optData[x] = argVal[ct++];
                        }
                        //Read CRC_3
                        int crc_3 = argVal[ct] & 0xFF;

                        for(int x=0; x < 4; x++){
                            dataSecond[x] = optData[x];
                        }
                        for(int x=0; x < 4; x++){
                            dataFirst[x] = optData[x+4];
                        }
                        byte lora_val=optData[8];

                        TCMPacket tcmPacket = new TCMPacket(System.currentTimeMillis(),length, packetType,
                                0,1,0,length,optionalLength,0,data,optData,dataFirst,dataSecond,crc_1,crc_3,lora_val);
                        //Send it away to processing
                        SensorMessage sensorMessage = new SensorMessage(tcmPacket, false);

                    }
                    else if(packetType == 0x01){
                        int length2 = length-6;
                        byte [] data= new byte[length2];
                        byte[] dataFirst=new byte[4];
                        byte[] dataSecond={(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
                        int rorg = argVal[ct++] & 0xFF;

                        for(int x=0; x < length2; x++){
                            data[x] = argVal[ct++];
                        }
                        //Read data1
                        for(int x=0; x < 4; x++){
                            dataFirst[x] = argVal[ct++];
                        }
                        //Read crc_3
                        int crc_3 = argVal[ct++] & 0xFF;
                        //Read OptionalData
                        byte[] optData =  new byte[optionalLength];
                        for(int x=0; x < optionalLength; x++){
                            optData[x] = argVal[ct++];
                        }
                        //Read CRC_5
                        int crc_5 = argVal[ct] & 0xFF;

                        int lora_action = Tools.readBits(crc_3, 4,0);
                        byte lora_val=optData[0];
                        byte lora_val2=optData[5];

                        for(int x=1; x < 5; x++){
                            dataSecond[x-1] = optData[x];
                        }
                        TCMPacket tcmPacket = new TCMPacket(System.currentTimeMillis(),length,
                                packetType,lora_action,lora_val,rorg,length2,
                                optionalLength,crc_3,data,optData,dataFirst,dataSecond,crc_1,crc_5,lora_val2);
                        //Send it away to processing
                        SensorMessage sensorMessage = new SensorMessage(tcmPacket, false);
                    }

                }

            }

        }
        catch(Exception err) {
            err.printStackTrace();
        }

    }
}
