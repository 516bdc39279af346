/*
 * Fragment that loads a list of transfer dates from the server as soon as its view is created and
 * shows them in a RecyclerView. onCreateView builds the empty list and adapter, then getLista
 * posts an empty JSON body, and CreateMensaje turns each element of the "traslados" array into a
 * row. On a non-1 status, a parse error or a network error, it shows a toast and replaces the
 * content of the host activity's Fragment_Container_ML with a new Fragment_main. Response
 * callbacks first check isAdded, since the fragment may already be detached when the answer
 * arrives.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Adapter.Adapter_Traslados_Dia;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor.Constructor_Programa_academico;
import mx.pellevio.lion.com.grupodestinos.Fragment_main;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Info_TrasladosIH extends Fragment implements Response.Listener<JSONObject>, Response.ErrorListener {

    private RequestQueue mRequest;
    private VolleyRP volley;

    ProgressBar ProgressTraslados;


    private Adapter_Traslados_Dia adapter;
    private List<Constructor_Programa_academico> mensajeDeTextos;
    private RecyclerView rv;
    private LinearLayoutManager layoutManager;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment after
     * configuration changes or process death.
     */
    public Info_TrasladosIH(){}

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_info__traslados_ih, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);




        ProgressTraslados = (ProgressBar)view.findViewById(R.id.progressBarTIH);


        mensajeDeTextos = new ArrayList<>();
        rv = (RecyclerView)view.findViewById(R.id.recicler_TrasladosIH);
        // getContext() is valid here because onCreateView runs while the fragment is attached.
        layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);

        adapter = new Adapter_Traslados_Dia(mensajeDeTextos,getContext());

        rv.setAdapter(adapter);


        // Started on every onCreateView, so returning to this fragment rebuilds the list and
        // requests it again from scratch.
        getLista();




        return view;
    }











































    /**
     * Appends one date row and refreshes the whole adapter; it is called once per array element
     * while parsing.
     */
    public void CreateMensaje(String fecha , String fechaNum){

        Constructor_Programa_academico mensajeDeTextoAuxiliar = new Constructor_Programa_academico();

        mensajeDeTextoAuxiliar.setFecha(fecha);
        mensajeDeTextoAuxiliar.setFechaNum(fechaNum);

        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        adapter.notifyDataSetChanged();
    }



    /**
     * The body is an empty JSON object ("{}"); no id or filter is sent.
     */
    public void getLista(){
        ProgressTraslados.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(getContext());
        mRequest = volley.getRequestQueue();

        HashMap<String, String> hashMapToken = new HashMap<>();

        Log.e("datos", new JSONObject(hashMapToken).toString());
        JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST,
                "https://travel-events.example:443/Mobile/phps/obtener_trasladosIH.php",
                new JSONObject(hashMapToken),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject datos) {
                        if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta

                        Log.e("datos", datos.toString());
                        try {


                            int estado = datos.getInt("status");


                            // Any status other than 1 is handled like a failure: a toast, then
                            // navigation to Fragment_main.
                            if (estado == 1) {
                                JSONArray array = datos.getJSONArray("traslados");
                                // An empty array leaves an empty list with the progress bar
                                // hidden; no fallback navigation happens.
                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject obj = array.getJSONObject(i);

                                    String fecha = obj.getString("fecha");
                                    String fechaNum = obj.getString("fechaNum");

                                    CreateMensaje(fecha,fechaNum);

                                }
                                ProgressTraslados.setVisibility(View.GONE);
                            } else {
                                ProgressTraslados.setVisibility(View.GONE);

                                Toast.makeText(getContext(), "Por el momento no hay información de traslados, intenta más tarde", Toast.LENGTH_LONG).show();
                                Fragment intmainlBL = new Fragment_main();
                                // getActivity() is non-null here because isAdded() was checked at
                                // the start of the callback.
                                FragmentTransaction intmainT = getActivity().getSupportFragmentManager().beginTransaction();
                                intmainT.replace(R.id.Fragment_Container_ML, intmainlBL);
                                // commitAllowingStateLoss avoids an IllegalStateException when the
                                // response arrives after the activity saved its state; the
                                // replacement may be lost if the activity is then recreated.
                                intmainT.commitAllowingStateLoss();

                            }

                        } catch (JSONException e) {
                            // A missing or mistyped key in any element lands here. Rows added
                            // before it stay in the list, but the container is switched to
                            // Fragment_main anyway.
                            System.out.println( e );

                            ProgressTraslados.setVisibility(View.GONE);

                            Toast.makeText(getContext(), "Por el momento no hay información de traslados, intenta más tarde", Toast.LENGTH_LONG).show();
                            Fragment intmainlBL = new Fragment_main();
                            FragmentTransaction intmainT = getActivity().getSupportFragmentManager().beginTransaction();
                            intmainT.replace(R.id.Fragment_Container_ML, intmainlBL);
                            intmainT.commitAllowingStateLoss();

                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta

                // Connection failures, timeouts, HTTP error statuses and unparseable JSON all take
                // this path.
                Toast.makeText(getContext(), "Revise su conexión a internet e intente nuevamente ", Toast.LENGTH_LONG).show();
                Fragment intmainlBL = new Fragment_main();
                FragmentTransaction intmainT = getActivity().getSupportFragmentManager().beginTransaction();
                intmainT.replace(R.id.Fragment_Container_ML, intmainlBL);
                intmainT.commitAllowingStateLoss();

                ProgressTraslados.setVisibility(View.GONE);
                Log.d("string00", "Error Volley: " + error.getMessage());
            }
        });

        // NO se deje de escribir este metodo, es el que hace que se
        // aplique el volley en la
        // actividad o apliacacion siguiente...
        VolleyRP.addToQueue(solicitud, mRequest, getContext(), volley);
    }

    /**
     * Empty interface implementations; the request built in getLista is given its own anonymous
     * listeners instead of these.
     */
    @Override public void onResponse(JSONObject response) {}

    @Override public void onErrorResponse(VolleyError error) {}

}
