/*
 * Shows a small dialog and, once its view exists, starts a BiometricPrompt fingerprint check; if
 * setCipher supplied a Cipher, it goes in a CryptoObject. The caller sets the cipher and the
 * OnFingerprintSetting listener before the view is created. Results arrive on the main thread and
 * pass through finishWith, which reports true or false and dismisses. Cancelling closes the dialog
 * without reporting any result, whether it comes from the dialog's own cancel button or from the
 * prompt.
 */
package com.ky.luancheng.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ky.luancheng.databinding.FingerprintDialogBinding;

import javax.crypto.Cipher;

/**
 * 开启指纹登录时的验证弹窗：用 cipher 发起指纹验证，结果通过 OnFingerprintSetting 回调
 */
public class FingerprintDialogFragment extends DialogFragment {
    private Cipher mCipher;
    private OnFingerprintSetting mOnFingerprintSetting;
    private BiometricPrompt mBiometricPrompt;
    private FingerprintDialogBinding mBinding;
    // 用户主动取消时不回调结果
    private boolean mCanceledByUser = false;

    public interface OnFingerprintSetting {
        void onFingerprint(boolean success);
    }

    public void setCipher(Cipher cipher) {
        mCipher = cipher;
    }

    public void setOnFingerprintSetting(OnFingerprintSetting onFingerprintSetting) {
        mOnFingerprintSetting = onFingerprintSetting;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Callbacks run on the main executor, so they can update mBinding views directly.
        mBiometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        // Every cancel path closes the dialog without calling the listener. The
                        // mCanceledByUser flag covers the ERROR_CANCELED that cancelAuthentication
                        // raises after the dialog's own cancel button. Any other error code shows
                        // errString and reports false.
                        if (mCanceledByUser || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
                                || errorCode == BiometricPrompt.ERROR_USER_CANCELED
                                || errorCode == BiometricPrompt.ERROR_CANCELED) {
                            dismissAllowingStateLoss();
                            return;
                        }
                        if (mBinding != null) {
                            mBinding.errorMsg.setText(errString);
                        }
                        finishWith(false);
                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        finishWith(true);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        // A single rejected finger is not final, because the prompt keeps
                        // listening. So only the hint text changes and no result is reported.
                        if (mBinding != null) {
                            mBinding.errorMsg.setText("指纹验证失败，请再试一次");
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FingerprintDialogBinding.inflate(inflater, container, false);
        mBinding.errorMsg.setText("请验证已有指纹");
        mBinding.cancel.setOnClickListener(v -> {
            // The flag is set before cancelAuthentication so that the error callback it triggers
            // is treated as a cancel, not a failure.
            mCanceledByUser = true;
            mBiometricPrompt.cancelAuthentication();
            dismissAllowingStateLoss();
        });
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("指纹验证")
                .setDescription("请验证已有指纹")
                .setNegativeButtonText("取消")
                .build();
        // Without a cipher the prompt still checks the fingerprint, but no key is tied to the
        // result.
        if (mCipher != null) {
            mBiometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(mCipher));
        } else {
            mBiometricPrompt.authenticate(promptInfo);
        }
    }

    /**
     * Calls the listener if one is set, then dismisses. dismissAllowingStateLoss lets this run
     * even after the host has saved its state.
     */
    private void finishWith(boolean success) {
        if (mOnFingerprintSetting != null) {
            mOnFingerprintSetting.onFingerprint(success);
        }
        dismissAllowingStateLoss();
    }
}
