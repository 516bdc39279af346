/*
 * Runs one electronic vote. onCreateView resets the stored choice in the VOTACION preferences to
 * -1, fills a RecyclerView with the answers parsed from the preguntas argument and wires the send
 * button. The adapter records the chosen row position in that preference; the button reads it
 * back, maps it to that answer's idRespuesta and calls enviarRespuesta, which posts the vote with
 * the saved mail and name to Constantes.INSERT_VOTACION_ELECTRONICA. Status 1 returns to
 * Fragment_main, 2 reports an earlier vote and anything else shows a connection message.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mx.pellevio.lion.com.grupodestinos.Constantes;
import mx.pellevio.lion.com.grupodestinos.Fragment_main;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.Utilidades.Votacion_Electronica_Adapter;
import mx.pellevio.lion.com.grupodestinos.Utilidades.Votacion_Electronica_Constructor;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Votación electrónica: muestra la pregunta abierta y sus respuestas y envía la elegida.
 * MainActivity.votacionElectronica le pasa idAgenda, pregunta, iddigivote y preguntas (las
 * respuestas como arreglo JSON).
 */
public class Votacion_electronica extends Fragment {

    TextView pregunta;
    Button enviar;
    ProgressBar charge;
    /**
     * Both ids come from the arguments and are sent back unchanged with the vote.
     */
    int idAgenda, iddigivote;

    //Recycler
    private List<Votacion_Electronica_Constructor> mensajeDeTextos;
    private RecyclerView rv;
    private Votacion_Electronica_Adapter adapter;

    //Volley
    private RequestQueue mRequest;
    private VolleyRP volley;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_votacion_electronica, container, false);

        pregunta = (TextView) view.findViewById(R.id.txtPreguntaVotacion);
        enviar = (Button) view.findViewById(R.id.btnEnviarVotacion);
        charge = (ProgressBar) view.findViewById(R.id.progressVotacion);

        //el adaptador empieza sin respuesta elegida
        getActivity().getSharedPreferences("VOTACION", Context.MODE_PRIVATE).edit().putInt("respuesta", -1).commit();
        mensajeDeTextos = new ArrayList<>();
        rv = (RecyclerView) view.findViewById(R.id.RecyclerVotacion);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives this same list, so adding answers and notifying it is enough to
        // show them.
        adapter = new Votacion_Electronica_Adapter(mensajeDeTextos, getContext());
        rv.setAdapter(adapter);

        Bundle args = getArguments();
        // Missing keys give 0 for the ids and null for the question text; the fragment must be
        // created with an arguments bundle.
        idAgenda = args.getInt("idAgenda");
        iddigivote = args.getInt("iddigivote");
        pregunta.setText(args.getString("pregunta"));
        try {
            // preguntas is a JSON array string, for example
            // [{"idRespuesta":7,"respuesta":"Sí"},{"idRespuesta":9,"respuesta":"No"}], which gives
            // two rows in that order.
            JSONArray respuestas = new JSONArray(args.getString("preguntas"));
            for (int i = 0; i < respuestas.length(); i++) {
                JSONObject obj = respuestas.getJSONObject(i);
                Votacion_Electronica_Constructor respuesta = new Votacion_Electronica_Constructor();
                respuesta.setIdResp(obj.getInt("idRespuesta"));
                respuesta.setResp(obj.getString("respuesta"));
                mensajeDeTextos.add(respuesta);
            }
            // If parsing fails partway, answers read before the error stay in the list but the
            // adapter is not notified here.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            Log.e("string", "Error: " + e);
        }

        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //posicion de la respuesta elegida, la guarda Votacion_Electronica_Adapter
                int posicion = getActivity().getSharedPreferences("VOTACION", Context.MODE_PRIVATE).getInt("respuesta", -1);
                // -1 means nothing has been chosen since the reset above.
                if (posicion == -1) {
                    Toast.makeText(getContext(), "Seleccione una respuesta", Toast.LENGTH_LONG).show();
                } else {
                    // The stored position indexes mensajeDeTextos, so the adapter's positions must
                    // follow this list's order: with the example answers, position 1 sends
                    // idRespuesta 9.
                    enviarRespuesta(mensajeDeTextos.get(posicion).getIdResp());
                }
            }
        });
        return view;
    }

    /**
     * Posts the vote asynchronously; each tap with a choice starts a new request, and the server's
     * status 2 reports a repeated vote.
     */
    public void enviarRespuesta(int idRespuesta) {
        charge.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(getContext());
        mRequest = volley.getRequestQueue();

        SharedPreferences perfil = getActivity().getSharedPreferences("PERFIL", Context.MODE_PRIVATE);
        HashMap<String, String> hashMapToken = new HashMap<>();
        // Every value is sent as a string, so iddigivote 3 travels as "3".
        hashMapToken.put("iddigivote", String.valueOf(iddigivote));
        hashMapToken.put("idRespuesta", String.valueOf(idRespuesta));
        hashMapToken.put("idAgenda", String.valueOf(idAgenda));
        hashMapToken.put("correo", perfil.getString("mail", ""));
        hashMapToken.put("nombre", perfil.getString("nombre", ""));
        Log.e("datos antes post: ", new JSONObject(hashMapToken).toString());

        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, Constantes.INSERT_VOTACION_ELECTRONICA, new JSONObject(hashMapToken), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject datos) {
                if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta
                Log.e("datos despues post: ", datos.toString());
                // Hidden before parsing so it disappears on every outcome.
                charge.setVisibility(View.GONE);
                try {
                    switch (datos.getInt("status")) {
                        case 1:
                            Toast.makeText(getContext(), "Tu respuesta se envió correctamente", Toast.LENGTH_LONG).show();
                            FragmentTransaction intmainT = getActivity().getSupportFragmentManager().beginTransaction();
                            // After a successful vote the container is replaced by a new
                            // Fragment_main; commitAllowingStateLoss avoids an exception if the
                            // activity has already saved its state.
                            intmainT.replace(R.id.Fragment_Container_ML, new Fragment_main());
                            intmainT.commitAllowingStateLoss();
                            break;
                        case 2:
                            // Status 2 keeps the user on this screen and leaves the stored choice
                            // as it is.
                            Toast.makeText(getContext(), "Ya has enviado una respuesta para esta pregunta", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            // Any other status, like a malformed reply below, gets the generic
                            // connection message.
                            Toast.makeText(getContext(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                            break;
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
                charge.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
                Log.d("string00", "Error Volley: " + error.getMessage());
            }
        });
        VolleyRP.addToQueue(solicitud, mRequest, getContext(), volley);
    }
}
