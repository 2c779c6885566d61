/*
 * Connects to one BLE scale by MAC address and turns its notified packets into ScaleDevice
 * readings for an IGetBLEScaleDevice listener. connect() opens the GATT link; the callback reports
 * the link and starts discovery, after which setServiceUUID and BLE_item.addService enable
 * notifications and record the fff1 service and the fff2 write characteristic. Each notification
 * is parsed into the shared _scaledevice and then copied into a fresh object for the listener.
 * write() depends on that discovery having run, and release() alone closes and clears the shared
 * mBluetoothGatt.
 */
package com.drateria;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WeightScale {

   BluetoothDevice device;
   String scale_mac ="";
   private BluetoothGatt mBluetoothGatt;
   private int mConnectionState = 0; //0:未連接 1:連接中 2:已連接
   private final int STATE_DISCONNECTED = 0;
   private final int STATE_CONNECTING = 1;
   private final int STATE_CONNECTED = 2;
   /**
    * Standard Client Characteristic Configuration descriptor; writing it is what makes the scale
    * actually send notifications.
    */
   private final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
   /**
    * Both stay null until discovery sees the fff1 and fff2 characteristics; write() locates its
    * target through them.
    */
   private UUID write_UUID = null;
   private UUID service_UUID= null;
   public BLE_item ble_item = new BLE_item();
   //藍牙適配器
   private BluetoothAdapter bluetoothAdapter;
   private Context _context;
   public IGetBLEScaleDevice  getBleScaleDevice;
   /**
    * Working copy that each parsed packet updates in place; fields a packet does not touch keep
    * their earlier values.
    */
   private ScaleDevice _scaledevice ; //重量醫療秤

    class BLE_item{
        public ArrayList<String> arr_serviceUUID = new ArrayList<>();
        public ArrayList<BluetoothGattService> arr_services = new ArrayList<>();
        public BluetoothGattCharacteristic write_characteristic;
        public BluetoothGattCharacteristic write_characteristic_NoRe;
        public void addService(BluetoothGattService service){
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            arr_services.add(service);
            String serviceUUID = service.getUuid().toString();
            // Characters 4 to 8 of a full UUID string are the 16-bit short id, e.g.
            // "0000fff1-0000-1000-8000-00805f9b34fb" gives "fff1".
            arr_serviceUUID.add(serviceUUID.substring(4,8));
            for (BluetoothGattCharacteristic characteristic: characteristics){
                String s = characteristic.getUuid().toString();
                Log.e("TAG",  s);
                s = s.substring(4,8);
                // fff1 gets notifications and its service is kept, because write() looks for the
                // fff2 characteristic inside that same service.
                if(s.toLowerCase().contains("fff1")){         //add Listen
                   setCharacteristicNotification(characteristic,true);
                   service_UUID = service.getUuid();
               }
               if(s.toLowerCase().contains("fff2")){   //find write service
                    write_characteristic =characteristic;
                    write_UUID = characteristic.getUuid();
               }
            }
        }
    }
    public WeightScale(Context context, IGetBLEScaleDevice  ibledevice){
        _context = context;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        getBleScaleDevice = ibledevice;
        _scaledevice = new ScaleDevice();
    }

    public void connect(String weightsclae_mac){
        // Only a pending connect is refused; calling again while connected closes the previous GATT first.
        if (mConnectionState ==STATE_CONNECTING) return;
        scale_mac = weightsclae_mac;
        if(bluetoothAdapter==null) return;
        device = bluetoothAdapter.getRemoteDevice(weightsclae_mac);
        if(device == null) return;
        // Any earlier GATT is closed first so only one link is held; autoConnect false asks for a
        // direct attempt whose outcome arrives in mGattCallback.
        release();
        mBluetoothGatt = device.connectGatt(_context,false,mGattCallback);
        if(mBluetoothGatt == null) return;
        setConnectionState(STATE_CONNECTING);
    }

    /**
     * Uses write-with-response; false means no GATT, service or characteristic, otherwise it
     * returns the result of writeCharacteristic, which only reports whether the request was
     * queued.
     */
    public boolean write(byte[] bytes){
        if(mBluetoothGatt == null) return false;
        BluetoothGattService Service = mBluetoothGatt.getService(service_UUID );
        if ( Service == null) {
            Log.d("TAG","RxService: Service not supported");
            return false;
        }
        BluetoothGattCharacteristic RxChar = Service.getCharacteristic(write_UUID);
        if ( RxChar == null) {
            Log.d("TAG","RxChar: Service not supported");
            return false;
        }
        RxChar.setWriteType( BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        RxChar.setValue((bytes));
        return mBluetoothGatt.writeCharacteristic(RxChar);
    }
    /**
     * Sends the one-byte command -20 through write() and ignores the result.
     */
    public void clean(){
        write(new byte[]{-20});
    }

    void setConnectionState(int state){
        if(mConnectionState==state) return;
        mConnectionState =state;
    }
    /**
     * Since release() closes the GATT right after disconnect(), the callback may not report the
     * drop, so the listener is told here, with an empty MAC.
     */
    public void disconnect(){
        if(mBluetoothGatt == null) return;
        mBluetoothGatt.disconnect();
        release();
        getBleScaleDevice.onBluetoothState("",IGetBLEScaleDevice.BLE_STATE.STATE_DISCONNECTED);
        setConnectionState(STATE_DISCONNECTED);

    }
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback(){
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only these two states are handled and status is not checked; a connected link starts
            // discovery, which is answered in onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {   //藍牙已連接
                setConnectionState(STATE_CONNECTED);
                getBleScaleDevice.onBluetoothState("",IGetBLEScaleDevice.BLE_STATE.STATE_CONNECTED);
                gatt.discoverServices(); //搜索服务
                Log.e("TAG",   String.valueOf(mConnectionState) );
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {   //藍牙已斷開
                setConnectionState(STATE_DISCONNECTED);
                getBleScaleDevice.onBluetoothState("",IGetBLEScaleDevice.BLE_STATE.STATE_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {  //搜索到Services
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Runs only on successful discovery; services are read through mBluetoothGatt, not
                // the gatt argument.
                setServiceUUID( getSupportedGattServices() );
            }
        }

        public List<BluetoothGattService> getSupportedGattServices() {
            if( mBluetoothGatt == null ) return null;
            return mBluetoothGatt.getServices();
        }
        //利用uuid找到對應的service
        public void setServiceUUID(List<BluetoothGattService> gattServices) {

            for(BluetoothGattService e :gattServices){
                ble_item.addService(e);
            }
            // Second pass enables notifications on every notify-capable characteristic and keeps
            // the first write and write-without-response ones; a write_characteristic already set
            // from fff2 is left alone.
            for (BluetoothGattService gattService : gattServices) {
                List<BluetoothGattCharacteristic> gattCharacteristics =gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic: gattCharacteristics) {
                    int charaProp = gattCharacteristic.getProperties();
                    // Property flags are tested bit by bit, e.g. properties 0x1A (read, write,
                    // notify) pass both the notify and the write check.
                    if ((charaProp &  BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                        setCharacteristicNotification( gattCharacteristic, true);
                    }
                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {    //write char can't read
                        if(ble_item.write_characteristic_NoRe==null) ble_item.write_characteristic_NoRe =gattCharacteristic;
                    }
                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) { //write char
                        if(ble_item.write_characteristic==null) ble_item.write_characteristic =gattCharacteristic;
                    }
                }
            }
        }



        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // A packet is a reading if it holds a checksummed frame, or if its first 12 bytes, or
            // all of a shorter packet, are zero; bytestoAnalysis is tried first.
            byte[] dat = characteristic.getValue();
            if(bytestoAnalysis(dat)||bytes_00(dat)){
                // A new object per reading keeps the listener's copy from changing when later
                // packets write into _scaledevice.
                ScaleDevice scaleDevice = new ScaleDevice();
                    scaleDevice.devicename = device.getName();
                    scaleDevice.deviceaddr = device.getAddress();
                    scaleDevice.divce_type=_scaledevice.divce_type;
                    scaleDevice.stable=_scaledevice.stable;
                    scaleDevice.scale_kg=_scaledevice.scale_kg;
                    scaleDevice.sum_kg=_scaledevice.sum_kg;
                    scaleDevice.Long_cm=_scaledevice.Long_cm;
                    scaleDevice.wide_cm=_scaledevice.wide_cm;
                    scaleDevice.real_cm=_scaledevice.real_cm;
                    scaleDevice.High_cm=_scaledevice.High_cm;
                    scaleDevice.volume_m3=_scaledevice.volume_m3;
                    scaleDevice.display=_scaledevice.display;
                getBleScaleDevice.onGetScaleDevice(scaleDevice);
            }
        }
    };
    public void release(){
        if(mBluetoothGatt == null) return;
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }
    /**
     * Enables delivery locally, then writes the configuration descriptor so the scale starts
     * sending; nothing happens once the GATT is released.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if(mBluetoothGatt == null) return;
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(DESCRIPTOR_UUID);
        if(clientConfig!=null){
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(clientConfig);
        }
    }
    /**
     * Accepts a zero packet as a stable zero weight of device type 0, e.g. twelve 0x00 bytes;
     * dimensions, volume and display keep their previous values.
     */
    private boolean bytes_00( final byte[] total){
        if(total.length==0) return  false;
        // Only the first 12 bytes are checked; a shorter packet must be all zeros to be taken as a zero reading.
        if(total.length>0){
            for(int i=0;i<Math.min(12,total.length);i++){
                if(total[i]!=0) return false;
            }
        }
        _scaledevice.divce_type=0;
        _scaledevice.stable=1;
        _scaledevice.scale_kg=0;
        _scaledevice.sum_kg=0;
        return  true;
    }
    /**
     * Scans for a 12-byte frame starting FA FB (display 1, 12.34 style) or FF FE (display 0, 1234
     * style), copies it into bleMsg and stops at the first match.
     */
    private boolean bytestoAnalysis( final byte[] total ){
        byte[] bleMsg = new byte[12];

        if(total.length==0) return  false;
        for(int i=0;i< total.length; ++i){
            if(total[i]==(byte)0xFA){
                if (total.length-i<12) continue; //长度不够
                if (total[i+1]==(byte)0xfb) { //12.34
                    for (int j=0;j<12;j++)
                        bleMsg[ j ] = total[i+ j ];
                    _scaledevice.display=1;
                    break;

                }
            }else if (total[i]==(byte)0xff){
                if (total.length-i<12) continue;
                if (total[i+1]==(byte)0xfe) { //1234
                    for (int j=0;j<12;j++)
                        bleMsg[ j ] = total[i+ j ];
                    _scaledevice.display=0;
                    break;

                }
            }
            if(i == total.length-1) return false;
        }
        // Byte 11 must equal the checksum of bytes 0 to 10: their unsigned sum with the low eight
        // bits inverted, e.g. a sum of 0x134 gives 0xCB.
        if ( bleMsg[11] != sum8xor(bleMsg,11)) {
            return false;
        }
        // High nibble of byte 2 is the device type and low nibble the stability flag, e.g. 0x21
        // gives type 2, stable 1.
        _scaledevice.divce_type=  bleMsg[2]>>4 ;
        _scaledevice.stable = (bleMsg[2] &0x0f) ;
        // Type 2 frames carry four 16-bit little-endian values in tenths of a centimetre, e.g.
        // bytes D2 04 give 1234 and so 123.4 cm.
        if(  _scaledevice.divce_type == 2){
            short real;
            real = (short) ((0x0000&0x0000)| (bleMsg[3]&0xff) | (( bleMsg[4]&0xff)<<8));
            _scaledevice.real_cm = (float) (real/10.0);
            real = (short) ((0x0000&0x0000)| (bleMsg[5]&0xff) | (( bleMsg[6]&0xff)<<8));
            _scaledevice.Long_cm = (float) (real/10.0);
            real = (short) ((0x0000&0x0000)| (bleMsg[7]&0xff) | (( bleMsg[8]&0xff)<<8));
            _scaledevice.wide_cm = (float) (real/10.0);
            real = (short) ((0x0000&0x0000)| (bleMsg[9]&0xff) | (( bleMsg[10]&0xff)<<8));
            _scaledevice.High_cm = (float) (real/10.0);
            // Volume uses only length, width and height in cm and converts cm³ to m³, e.g. 100 x
            // 50 x 20 cm gives 0.1.
            _scaledevice.volume_m3 = (float) ((_scaledevice.wide_cm*_scaledevice.High_cm*_scaledevice.Long_cm)*0.000001);
        }else {
            // Other types carry two little-endian floats: the weight in bytes 3 to 6 and the sum
            // in bytes 7 to 10.
            _scaledevice.scale_kg = ArryToFloat(bleMsg, 3);
            _scaledevice.sum_kg = ArryToFloat(bleMsg, 7);
        }
        return  true;
    }


    /**
     * Assembles four little-endian bytes into IEEE 754 float bits, e.g. 00 00 80 3F gives
     * 0x3F800000, which is 1.0.
     */
    static float ArryToFloat(byte[] arry, int startIndex) {
        int l, h;
        l = ((int)((arry[startIndex + 1]&0xff) << 8) | arry[startIndex]&0xff);
        h = ((int)((arry[startIndex + 3]&0xff) << 8) | arry[startIndex + 2]&0xff);
        return Float.intBitsToFloat(((int)((h & 0xffff) << 16) | l & 0xffff));
    }
    /**
     * Adds the first lenhgt bytes as unsigned values and flips the low eight bits; only the low
     * byte survives the cast.
     */
    private byte sum8xor(byte[] bleMsg, int lenhgt){
        int sum = 0;
        for (int i = 0; i < lenhgt; i++)
            sum += bleMsg[i]&0xff;
        return (byte)(sum^0xFF);
    }
}
