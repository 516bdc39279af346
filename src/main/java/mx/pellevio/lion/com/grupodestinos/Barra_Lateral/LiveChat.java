/*
 * Sends a question about the talk that is currently open. onCreateView reads idAgenda, speaker and
 * talk name from the arguments and wires the send button, which validates the trimmed text. If the
 * text is accepted, enviarPregunta posts it with the saved mail and name to
 * Constantes.INSERT_PREGUNTA. The reply only drives the spinner, a toast and, on success, clearing
 * the text box.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;

import mx.pellevio.lion.com.grupodestinos.Constantes;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.Utilidades.Validaciones;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat en vivo: envía al ponente de la ponencia abierta una pregunta. MainActivity.liveChat le pasa
 * idAgenda, ponente y nombrePonencia.
 */
public class LiveChat extends Fragment {

    TextView ponente, ponencia;
    EditText pregunta;
    Button enviar;
    ProgressBar charge;
    int idAgenda;
    Validaciones va_chat = new Validaciones();

    //Volley
    private RequestQueue mRequest;
    private VolleyRP volley;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_chat, container, false);

        ponente = (TextView) view.findViewById(R.id.txtPonenteChat);
        ponencia = (TextView) view.findViewById(R.id.txtPonenciaChat);
        pregunta = (EditText) view.findViewById(R.id.editPregunta);
        enviar = (Button) view.findViewById(R.id.btnEnviarPregunta);
        charge = (ProgressBar) view.findViewById(R.id.progressLiveChat);

        Bundle args = getArguments();
        // The fragment must be created with an arguments bundle; a missing idAgenda key yields 0,
        // which would then be sent to the server.
        idAgenda = args.getInt("idAgenda");
        ponente.setText(args.getString("ponente"));
        ponencia.setText(args.getString("nombrePonencia"));

        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a question made only of spaces reaches validarVacios as an
                // empty string.
                String texto = pregunta.getText().toString().trim();
                if (va_chat.validarVacios(texto)) {
                    // Clears a Campo requerido error left by an earlier attempt.
                    pregunta.setError(null);
                    enviarPregunta(texto);
                } else {
                    pregunta.setError("Campo requerido");
                }
            }
        });
        return view;
    }

    /**
     * Builds the body from idAgenda, the text and the PERFIL mail and name, then queues it through
     * VolleyRP; each accepted tap starts its own request, handled asynchronously below.
     */
    public void enviarPregunta(String texto) {
        charge.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(getContext());
        mRequest = volley.getRequestQueue();

        SharedPreferences perfil = getActivity().getSharedPreferences("PERFIL", Context.MODE_PRIVATE);
        HashMap<String, String> hashMapToken = new HashMap<>();
        // All values travel as strings, so idAgenda 12 is sent as "12".
        hashMapToken.put("idAgenda", String.valueOf(idAgenda));
        hashMapToken.put("pregunta", texto);
        hashMapToken.put("correo", perfil.getString("mail", ""));
        hashMapToken.put("nombre", perfil.getString("nombre", ""));
        Log.e("datos antes post: ", new JSONObject(hashMapToken).toString());

        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, Constantes.INSERT_PREGUNTA, new JSONObject(hashMapToken), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject datos) {
                if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta
                Log.e("datos despues post: ", datos.toString());
                // The spinner is hidden before parsing so it goes away on every outcome, including
                // a JSONException.
                charge.setVisibility(View.GONE);
                try {
                    if (datos.getInt("status") == 1) {
                        // The text is cleared only on success, so after a failure the user can
                        // send the same question again.
                        pregunta.setText("");
                        Toast.makeText(getContext(), "Tu pregunta se envió correctamente", Toast.LENGTH_LONG).show();
                    } else {
                        // A status other than 1 shows the same connection message as a network
                        // failure.
                        Toast.makeText(getContext(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Log.e("string", "Error: " + e);
                    Toast.makeText(getContext(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta
                // Mirrors the failure branch above: spinner off, generic message, text kept.
                charge.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                Log.d("string00", "Error Volley: " + error.getMessage());
            }
        });
        VolleyRP.addToQueue(solicitud, mRequest, getContext(), volley);
    }
}
