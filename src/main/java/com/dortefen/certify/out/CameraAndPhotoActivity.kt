/*
 * Acts as a short-lived screen that either takes a photo with the camera app or picks one from the
 * gallery, then hands the image Uri back to its caller and closes. onCreate reads the sign extra
 * to choose the path, startCamera or startPicker launches the external app for a result, and
 * onActivityResult uses the request code to find the Uri and passes it to returnImageUri. On 7.0
 * and above the camera path keeps cameraUri between the launch and the result.
 */
package com.dortefen.certify.out

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.dortefen.certify.R
import java.io.File

// 获取本地相册的信息和拍照的信息
class CameraAndPhotoActivity : AppCompatActivity() {
    // 拍照相关的定义参数
    private var cameraUri: Uri? = null
    /**
     * The request codes tell onActivityResult which launch a result belongs to, so the two must
     * stay distinct.
     */
    private val cameraRequestCode = 1

    // 相册成功调起的requestCode
    private val pickRequestCode = 0
    /**
     * This code is passed to setResult instead of RESULT_OK, so the calling screen has to check
     * for 401 to accept the returned Uri.
     */
    private val resultOkCode = 401

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_canera_and_photo)
        // The sign extra must be present or !! throws; any value other than camera opens the
        // gallery.
        if (intent.getStringExtra("sign")!! == "camera") {
            startCamera()
        } else {
            startPicker()
        }
    }

    private fun startCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        //版本判断：7.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //赋予读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            //获取FileProvider的uri
            cameraUri = FileProvider.getUriForFile(this,
                "$packageName.certify.provider",
                File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "businessLicensePicture.jpg"))
            // From 7.0 a file Uri cannot be handed to another app, so the photo target goes
            // through a FileProvider whose authority is the package name plus .certify.provider,
            // and the read grant lets the camera app use it. The fixed file name means each new
            // photo overwrites the last one.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        } else {
            // This local val shadows the field, so cameraUri stays null below 7.0, and
            // onActivityResult builds the same file Uri again instead.
            val cameraUri =
                Uri.fromFile(File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "businessLicensePicture.jpg"))
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        }
        startActivityForResult(intent, cameraRequestCode)
    }

    private fun startPicker() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, pickRequestCode)
    }

    private fun returnImageUri(uri: Uri) {
        val intent = Intent()
        intent.putExtra("Uri", uri.toString())
        setResult(resultOkCode, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //返回结果
        if (resultCode == RESULT_OK) {
            //拍照
            if (requestCode == cameraRequestCode) {
                val uri: Uri
                //版本判断：7.0及以上
                uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cameraUri!!
                } else {
                    Uri.fromFile(File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "businessLicensePicture.jpg"))
                }
                returnImageUri(uri)
            } else if (requestCode == pickRequestCode) {
                val uri = data!!.data
                if (uri != null) {
                    returnImageUri(uri)
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            //取消
            finish()
        }
    }

}
