/*
 * Reads and writes NFC tags from the Intent an Activity receives. The constructor checks for an
 * adapter, opening the NFC settings screen when it is off, and builds a PendingIntent and
 * IntentFilters that it keeps in public static fields. Those fields are shared by every instance,
 * so each construction overwrites them. The static helpers either turn a tag's UID into an
 * uppercase hex string, or open the tag's NDEF connection to read the first text record or write a
 * single text record.
 */
package com.ky.luancheng.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class NfcUtils {

    /**
     * Null when the device has no NFC hardware, because NfcCheck returns null in that case.
     */
    public static NfcAdapter mNfcAdapter;
    public static PendingIntent mPendingIntent;
    public static IntentFilter[] mIntentFilter;
    public static String[][] mTechList=null;
    /**
     * Last UID produced by processTag, or an empty string when its intent carried no tag.
     */
    public static String str = "";


    public NfcUtils(Activity context)
    {
        mNfcAdapter = NfcCheck(context);
        NfcInit(context);
    }


    /**
     * The adapter is still returned when NFC is disabled; the settings screen is only opened for
     * the user.
     */
    public static NfcAdapter NfcCheck(Activity context)
    {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdapter == null)
        {
            return null;
        }
        if (!nfcAdapter.isEnabled())
        {
            context.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
        }
        return nfcAdapter;
    }

    public static void NfcInit(Activity context)
    {
        // The PendingIntent reopens this same Activity class, and SINGLE_TOP lets an instance
        // already on top receive it rather than a new instance being created.
        mPendingIntent = PendingIntent.getActivity(context, 0, new Intent(
                context, context.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        // intent-filter ndef all
        IntentFilter ndef = new IntentFilter(
                NfcAdapter.ACTION_NDEF_DISCOVERED);

        //intentfilter for general tag discovery all
        IntentFilter f6 = new IntentFilter(
                NfcAdapter.ACTION_TAG_DISCOVERED);

        //accepts any MIME type
        try {
            // Matches NDEF intents of any MIME type; a malformed type is only printed.
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }

        // Two filters: NDEF discovery for any MIME type and plain tag discovery. The tech list is
        // left null.
        mIntentFilter = new IntentFilter[] {ndef, f6};

        mTechList = null;
    }

    //处理文本：返回第一条文本记录的内容
    public static String processTagwenben(Intent intent)
    {
        String ndef = null;
        // Only NDEF-discovered intents are read; any other action, a missing tag or a non-NDEF tag
        // returns null.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()))
        {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag != null)
            {
                Ndef n = Ndef.get(tag);
                if (n != null)
                {
                    try
                    {
                        n.connect();
                        NdefMessage ndefMessage = n.getNdefMessage();
                        if (ndefMessage != null)
                        {
                            // The loop stops at the first well-known text record that decodes to
                            // non-null text. A record whose encoding is unsupported is skipped and
                            // the next one is tried.
                            for (NdefRecord record : ndefMessage.getRecords()) {
                                if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN &&
                                        Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                                    try {
                                        ndef = readTextFromNdefRecord(record);
                                        if (ndef != null) {
                                            break;
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    catch (IOException | FormatException e1)
                    {
                        e1.printStackTrace();
                    } finally {
                        //关闭流等
                        try {
                            // The connection is closed in finally, whether reading succeeded or
                            // threw.
                            n.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return ndef;
    }

    private static String readTextFromNdefRecord(NdefRecord record) throws UnsupportedEncodingException {
        byte[] payload = record.getPayload();
        if (payload == null || payload.length == 0) {
            return null;
        }
        // Bit 7 of the status byte selects UTF-16 over UTF-8, and the low six bits give the
        // language code length.
        String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";
        int languageCodeLength = payload[0] & 63;
        if (languageCodeLength + 1 > payload.length) {
            return null;
        }
        // Text begins after the status byte and the language code. For example, payload
        // {0x02,'e','n','H','i'} gives UTF-8, length 2, offset 3 and count 2, which decodes to
        // "Hi".
        return new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, textEncoding);
    }

    //读NFC标签

    public static String readNFCFromTag(Intent intent) throws UnsupportedEncodingException {

        String s = "";
        //判断Tag来源
        String action = intent.getAction();
        // Any of the three discovery actions is accepted; other actions return the empty string.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) ||
                NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) ||
                NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {

            Parcelable parcelable = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            Tag tag = (Tag) parcelable;
            byte[] uidBytes = tag.getId();
            s = bytesToHexString(uidBytes);
        }
        return s;
    }

    /**
     * Each byte becomes two uppercase hex digits, so {0x04, (byte)0xA1} gives "04A1". Formatting a
     * byte with %X treats it as unsigned.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length);
        for (byte aByte : bytes) {
            // 获取byte的低八位有效值
            // 将整形十进制的值转换为十六进制对应的字符串
            String hexString = String.format("%02X", aByte);
            stringBuilder.append(hexString);
        }
        return stringBuilder.toString();
    }



    // 读取标签ID，未读到时返回空字符串
    public static String processTag(Intent intent) {

        // Unlike readNFCFromTag, this does not check the intent action and also updates the shared
        // str field.
        Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tagFromIntent != null) {
            byte[] bytesId = tagFromIntent.getId();
            str = ByteArrayToHexString(bytesId);
            Log.e("processTag: ", str);
        } else {
            str = "";
        }
        return str;
    }


    //写标签
    public static void writeNFCToTag(String data, Intent intent) throws IOException, FormatException {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        Ndef ndef = Ndef.get(tag);
        try {
        ndef.connect();
        NdefRecord[] records = {NdefRecord.createTextRecord(null, data)};
        NdefMessage message = new NdefMessage(records);
        // Write the message
        ndef.writeNdefMessage(message);
        } finally {
            // Closed in finally, so the connection is released even when the write throws. The
            // IOException or FormatException still reaches the caller.
            ndef.close();
        }
    }

    /**
     * Produces the same uppercase hex as bytesToHexString, using a lookup table instead of
     * String.format.
     */
    private static String ByteArrayToHexString(byte [] inarray)
    {
        int i,j,in;
        String [] hex = {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"};
        String out="";

        for (j=0; j < inarray.length;++j)
        {
            in = (int) inarray[j] & 0xff;
            // The high nibble is emitted before the low one. For a byte of -1, in is 255, which
            // gives "F" and "F".
            i = (in >> 4) & 0x0f;
            out += hex[i];
            i = in & 0x0f;
            out += hex[i];
        }
        return out;
    }


}
