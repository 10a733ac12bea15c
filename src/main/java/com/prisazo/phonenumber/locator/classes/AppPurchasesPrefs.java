/*
 * Stores a purchased product id and its transaction details in the app's private SharedPreferences
 * file, named by the app_name string resource. It reports that ads should show while both stored
 * values are empty or unset.
 */
package com.prisazo.phonenumber.locator.classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisazo.phonenumber.locator.R;

public class AppPurchasesPrefs {
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    private final String productId = "productIdOfpurchesItem";
    private final String TransactionDetails = "TransactionDetailsOfItem";


    public AppPurchasesPrefs(Context context){

        pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name),
                Context.MODE_PRIVATE);
        // One editor is reused, and each setter calls commit, so its write is finished before the
        // setter returns.
        editor = pref.edit();
    }

    public void setProductId(String productID){
        editor.putString(productId,productID).commit();
    }

    public String getProductId(){
     return pref.getString(productId,"");
    }

    public void setItemDetails(String details){
        editor.putString(TransactionDetails,details).commit();
    }

    public String getItemDetail() {
     return pref.getString(TransactionDetails,"");
    }

    /**
     * Each getter falls back to "" when nothing is stored, so a value saved by either setter turns
     * ads off.
     */
    public boolean showAds(){
        return getItemDetail().equals("") && getProductId().equals("");
    }



}
