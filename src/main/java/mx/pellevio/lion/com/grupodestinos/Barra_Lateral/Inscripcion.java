/*
 * Loads the workshops from the server into a RecyclerView and gives a button that opens the
 * breakfasts activity. onCreateView builds the list and adapter, reads the user's mail and name
 * from the PERFIL preferences and calls getLista, which posts to Constantes.GET_TALLERES. Each
 * workshop in the reply becomes a Constructor_talleres_Desayunos through CreateMensaje, stamped
 * with the saved mail and name. A status other than 1, a JSONException or a Volley error all end
 * in regresarAlMenu.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral;

import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripciones_clases.Adapters.Adapter_talleres;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripciones_clases.Constructors.Constructor_talleres_Desayunos;
import mx.pellevio.lion.com.grupodestinos.Constantes;
import mx.pellevio.lion.com.grupodestinos.Fragment_main;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lista los talleres con sus lugares disponibles; un botón abre los desayunos. Si la respuesta
 * falla se regresa a Fragment_main.
 */
public class Inscripcion extends Fragment {
    //Recycler
    private List<Constructor_talleres_Desayunos> mensajeDeTextos;
    private RecyclerView rv;
    private LinearLayoutManager layoutManager;
    private Adapter_talleres adapter;
    //Volley
    private RequestQueue mRequest;
    private VolleyRP volley;

    /**
     * Visible while the request is pending; hidden on success or in regresarAlMenu.
     */
    ProgressBar charge;
    //datos guardados
    String correo, nombre;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inscripcion, container, false);

        charge = (ProgressBar) view.findViewById(R.id.progressBarTalleres);
        mensajeDeTextos = new ArrayList<>();
        rv = (RecyclerView) view.findViewById(R.id.RecyclerTalleres);
        layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        // The adapter holds this same list, so rows appear by adding to mensajeDeTextos and
        // notifying the adapter.
        adapter = new Adapter_talleres(mensajeDeTextos, getContext());
        rv.setAdapter(adapter);

        // Read once per view creation; missing keys give empty strings, which CreateMensaje then
        // copies into every item.
        SharedPreferences perfil = getActivity().getSharedPreferences("PERFIL", Context.MODE_PRIVATE);
        correo = perfil.getString("mail", "");
        nombre = perfil.getString("nombre", "");

        Button desayunos = (Button) view.findViewById(R.id.btnDesayunos);
        desayunos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), Desayunos.class));
            }
        });

        // The request starts as soon as the view exists, so each recreation of the view reloads
        // the workshops into a new, empty list.
        getLista();
        return view;
    }

    /**
     * Maps one workshop object to an item and appends it. getInt and getString throw JSONException
     * when a key is missing, which aborts the loop in getLista and returns to the menu; items
     * added before that stay in the list.
     */
    public void CreateMensaje(JSONObject obj) throws JSONException {
        Constructor_talleres_Desayunos mensajeDeTextoAuxiliar = new Constructor_talleres_Desayunos();
        mensajeDeTextoAuxiliar.setCorreoInset(correo);
        mensajeDeTextoAuxiliar.setNombreInsert(nombre);
        mensajeDeTextoAuxiliar.setIdAgenda(obj.getInt("idAgenda"));
        mensajeDeTextoAuxiliar.setFecha(obj.getString("fecha"));
        mensajeDeTextoAuxiliar.setHrsInicio(obj.getString("inicio"));
        mensajeDeTextoAuxiliar.setHrsFin(obj.getString("fin"));
        mensajeDeTextoAuxiliar.setNomPonencia(obj.getString("nombrePonencia"));
        mensajeDeTextoAuxiliar.setNomPonente(obj.getString("nombre"));
        mensajeDeTextoAuxiliar.setAppPonente(obj.getString("apellido"));
        mensajeDeTextoAuxiliar.setCupoInicial(obj.getString("cupoInicial"));
        mensajeDeTextoAuxiliar.setCupoTaller(obj.getString("cupoTaller"));
        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        // Notifying after each item redraws the list once per workshop: three workshops notify the
        // adapter three times.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the spinner, takes the shared queue from VolleyRP and posts the request; the result
     * arrives later in the listeners below.
     */
    public void getLista() {
        charge.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(getContext());
        mRequest = volley.getRequestQueue();

        // The map stays empty, so the request body is an empty JSON object.
        HashMap<String, String> hashMapToken = new HashMap<>();
        Log.e("datos antes post: ", new JSONObject(hashMapToken).toString());

        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, Constantes.GET_TALLERES, new JSONObject(hashMapToken), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject datos) {
                if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta
                Log.e("datos despues post: ", datos.toString());
                try {
                    // Only status 1 counts as success; any other value, for example 0, is treated
                    // as no data.
                    if (datos.getInt("status") == 1) {
                        JSONArray array = datos.getJSONArray("talleres");
                        for (int i = 0; i < array.length(); i++) {
                            CreateMensaje(array.getJSONObject(i));
                        }
                        // With status 1 and an empty array the list stays empty and no message is
                        // shown.
                        charge.setVisibility(View.GONE);
                    } else {
                        regresarAlMenu("Por el momento no hay información de talleres, intenta más tarde");
                    }
                } catch (JSONException e) {
                    Log.e("string", "Error: " + e);
                    // A malformed reply is handled the same way as a non-success status.
                    regresarAlMenu("Por el momento no hay información de talleres, intenta más tarde");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta
                // Network and HTTP errors get a connection message instead of the no-data one.
                regresarAlMenu("Revise su conexión a internet e intente nuevamente");
                Log.d("string00", "Error Volley: " + error.getMessage());
            }
        });
        VolleyRP.addToQueue(solicitud, mRequest, getContext(), volley);
    }

    //avisa y regresa al menu principal
    private void regresarAlMenu(String mensaje) {
        charge.setVisibility(View.GONE);
        Toast.makeText(getContext(), mensaje, Toast.LENGTH_LONG).show();
        // Replaces the whole Fragment_Container_ML with a new Fragment_main; getActivity() is
        // non-null here because the listeners return early when the fragment is no longer added.
        FragmentTransaction intmainT = getActivity().getSupportFragmentManager().beginTransaction();
        intmainT.replace(R.id.Fragment_Container_ML, new Fragment_main());
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state,
        // where commit would throw; the change may then be lost if the activity is restored.
        intmainT.commitAllowingStateLoss();
    }
}
