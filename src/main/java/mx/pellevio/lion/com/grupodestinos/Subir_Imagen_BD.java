/*
 * Lets the user take a photo or pick an image, previews it and uploads it. The two buttons launch
 * the camera or the system content picker with their own request codes, and onActivityResult turns
 * the result into the bitmap held in imagen and shows it. The upload button requires imagen to be
 * set and calls subirImagen, which compresses it to JPEG, encodes it in Base64 and posts it with
 * the PERFIL mail and name to Constantes.GET_SUBIR_IMAGEN, finishing the activity on status 1.
 */
package mx.pellevio.lion.com.grupodestinos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sube a la galería una foto tomada con la cámara o elegida de la galería del teléfono: se envía
 * como JPEG en Base64 con el correo y el nombre del perfil.
 */
public class Subir_Imagen_BD extends AppCompatActivity {

    /**
     * Request codes that let onActivityResult tell a camera result from a gallery one; they only
     * need to differ.
     */
    private static final int TOMAR_FOTO = 1;
    private static final int ELEGIR_IMAGEN = 2;

    ImageView vistaPrevia;
    ProgressBar charge;
    /**
     * The latest chosen image: null until a result produces a bitmap, and replaced by each later
     * one.
     */
    Bitmap imagen;

    //Volley
    private VolleyRP volley;
    private RequestQueue mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subir__imagen__bd);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("SUBIR IMAGEN");
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon just closes the activity, discarding any chosen image.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vistaPrevia = (ImageView) findViewById(R.id.imgVistaPrevia);
        charge = (ProgressBar) findViewById(R.id.progressSubirImagen);

        Button tomarFoto = (Button) findViewById(R.id.btnTomarFoto);
        tomarFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture intent has no output file, so the camera returns its result inside
                // the result Intent, read below.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TOMAR_FOTO);
            }
        });

        Button elegirImagen = (Button) findViewById(R.id.btnElegirImagen);
        elegirImagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galeria = new Intent(Intent.ACTION_GET_CONTENT);
                galeria.setType("image/*");
                startActivityForResult(galeria, ELEGIR_IMAGEN);
            }
        });

        Button subir = (Button) findViewById(R.id.btnSubirImagen);
        subir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards subirImagen, which compresses imagen and cannot run on null.
                if (imagen == null) {
                    Toast.makeText(Subir_Imagen_BD.this, "Primero tome o elija una imagen", Toast.LENGTH_LONG).show();
                } else {
                    subirImagen();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the current image and preview unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == TOMAR_FOTO) {
            //la camara regresa la miniatura en el extra "data"
            imagen = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == ELEGIR_IMAGEN) {
            // try-with-resources closes the stream after decoding; if the content cannot be
            // opened, the IOException is caught and imagen keeps its previous value.
            try (InputStream entrada = getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null when the data is not a decodable image, which clears
                // the preview and makes the upload button ask again.
                imagen = BitmapFactory.decodeStream(entrada);
            } catch (IOException e) {
                Log.e("string", "Error: " + e);
                Toast.makeText(this, "No se pudo abrir la imagen", Toast.LENGTH_LONG).show();
            }
        }
        // Runs for both request codes, so the preview shows the current imagen, or nothing when it
        // is null.
        vistaPrevia.setImageBitmap(imagen);
    }

    public void subirImagen() {
        charge.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(this);
        mRequest = volley.getRequestQueue();

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 90 of 100 trades some detail for a smaller body; the whole JPEG is held in
        // memory before encoding.
        imagen.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        SharedPreferences perfil = getSharedPreferences("PERFIL", Context.MODE_PRIVATE);
        HashMap<String, String> hashMapToken = new HashMap<>();
        // NO_WRAP gives one Base64 line with no line breaks, so the string fits in a JSON value as
        // is; the text is about a third larger than the JPEG.
        hashMapToken.put("imagen", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        hashMapToken.put("correo", perfil.getString("mail", ""));
        hashMapToken.put("nombre", perfil.getString("nombre", ""));

        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, Constantes.GET_SUBIR_IMAGEN, new JSONObject(hashMapToken), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject datos) {
                Log.e("datos despues post: ", datos.toString());
                charge.setVisibility(View.GONE);
                try {
                    // Only status 1 counts as uploaded and closes the activity; any other status
                    // keeps the image so the user can retry.
                    if (datos.getInt("status") == 1) {
                        Toast.makeText(Subir_Imagen_BD.this, "Tu imagen se subió a la galería", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(Subir_Imagen_BD.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Log.e("string", "Error: " + e);
                    Toast.makeText(Subir_Imagen_BD.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the image is kept too, so pressing upload again resends it.
                charge.setVisibility(View.GONE);
                Toast.makeText(Subir_Imagen_BD.this, "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                Log.d("string00", "Error Volley: " + error.getMessage());
            }
        });
        VolleyRP.addToQueue(solicitud, mRequest, this, volley);
    }
}
