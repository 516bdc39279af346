/*
 * Shows a list of countries fetched from the server in a RecyclerView, each with an id, a name and
 * an image. onCreateView wires the list, adapter and layout manager, then calls getpaisponente.
 * That method posts a fixed idpost of 0 and, on a reply with status 1, adds one row per element of
 * the "pais" array through CreateMensaje. Any other status, a malformed reply or a network failure
 * hides the progress bar, shows a toast and swaps this fragment for Fragment_main. The adapter
 * reads the same mensajeDeTextos instance, so rows appear by adding to that list and notifying.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral;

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

import mx.pellevio.lion.com.grupodestinos.Fragment_main;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.Utilidades.Pais_Ponente_Adapter;
import mx.pellevio.lion.com.grupodestinos.Utilidades.Pais_Ponente_Constructor;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ponentes extends Fragment {
    //Recycler
    private List<Pais_Ponente_Constructor> mensajeDeTextos;
    private RecyclerView rv;
    private LinearLayoutManager layoutManager;
    private Pais_Ponente_Adapter adapter;
    //Volley
    private RequestQueue mRequest;
    private VolleyRP volley;

    //Progres
    ProgressBar charge;
    Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_ponentes, container, false);

        toolbar = (Toolbar)view.findViewById(R.id.toolbar);

        //Barra de carga
        charge = (ProgressBar)view.findViewById(R.id.progressBarponentespais);
        //Reiniciamos ArrayList
        mensajeDeTextos = new ArrayList<>();
        //recycler
        rv = (RecyclerView)view.findViewById(R.id.recicler_pais_ponente);
        layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);

        //ENVIARMOS INFORMACION AL ADAPTER
        adapter = new Pais_Ponente_Adapter(mensajeDeTextos, getContext());
        rv.setAdapter(adapter);

        // This runs only after charge and adapter are set up, because the request shows the
        // progress bar at once and its reply calls CreateMensaje, which notifies the adapter.
        getpaisponente();


        return view;
    }

    /**
     * Builds one row from a country id, name and image value, appends it to the list the adapter
     * reads, then asks the adapter to redraw everything; a reply with n entries therefore redraws
     * n times, once per call.
     */
    public void CreateMensaje(int idpartic,String mensaje,String img){

        Pais_Ponente_Constructor mensajeDeTextoAuxiliar = new Pais_Ponente_Constructor();
        mensajeDeTextoAuxiliar.setIdpais(idpartic);
        mensajeDeTextoAuxiliar.setPais(mensaje);
        mensajeDeTextoAuxiliar.setImg(img);
        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        adapter.notifyDataSetChanged();

    }

    /**
     * Posts {"idpost":"0"} as JSON through the shared VolleyRP queue. The progress bar stays
     * visible until one of the outcomes below hides it, and Volley delivers the reply on the main
     * thread, so views are touched directly.
     */
    public void getpaisponente(){
        charge.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(getContext());
        mRequest = volley.getRequestQueue();

        HashMap<String, String> hashMapToken = new HashMap<>();
        hashMapToken.put("idpost", String.valueOf(0));
        //SHow the data in LogCat.
        Log.e("datos_ponentes_antres",new JSONObject(hashMapToken).toString());

        final JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, "https://api-host.example:443/Mobile/phps/obtener_pais_ponente.php", new JSONObject(hashMapToken),new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject datos) {
                if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta
                Log.e("datos",datos.toString());
                try {
                    // getInt throws JSONException when "status" is missing, which sends the reply
                    // to the catch below and back to Fragment_main.
                    int estado = datos.getInt("status");
                    if (estado==1) {
                        JSONArray array = datos.getJSONArray("pais");
                        // Each element must carry idPais, pais and imgpais; a missing key throws
                        // partway, so the rows added so far stay in the list while the fragment is
                        // replaced anyway.
                        for (int i = 0; i<array.length(); i++){
                            JSONObject obj = array.getJSONObject(i);
                            CreateMensaje(obj.getInt("idPais"),obj.getString("pais"), obj.getString("imgpais"));
                        }

                        charge.setVisibility(View.GONE);
                    }else {
                        charge.setVisibility(View.GONE);
                        Toast.makeText(getContext(), "Por el momento no hay información de ponentes, intenta más tarde", Toast.LENGTH_LONG).show();
                        Fragment_main intmainlBL = new Fragment_main();
                        // commitAllowingStateLoss lets the replacement go through even after the
                        // activity has saved its state, where commit would throw. No back-stack
                        // entry is added, so pressing back does not return here.
                        FragmentTransaction intmainT = getActivity().getSupportFragmentManager().beginTransaction();
                        intmainT.replace(R.id.Fragment_Container_ML, intmainlBL);
                        intmainT.commitAllowingStateLoss();
                    }
                }catch (JSONException e ){
                    System.out.println("Error trycathc: "+e);
                    charge.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Por el momento no hay información de ponentes, intenta más tarde", Toast.LENGTH_LONG).show();

                    Fragment_main intmainlBL = new Fragment_main();
                    FragmentTransaction intmainT = getActivity().getSupportFragmentManager().beginTransaction();
                    intmainT.replace(R.id.Fragment_Container_ML, intmainlBL);
                    intmainT.commitAllowingStateLoss();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta
                Toast.makeText(getContext(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();

                Fragment_main intmainlBL = new Fragment_main();
                FragmentTransaction intmainT = getActivity().getSupportFragmentManager().beginTransaction();
                intmainT.replace(R.id.Fragment_Container_ML, intmainlBL);
                intmainT.commitAllowingStateLoss();

                charge.setVisibility(View.GONE);
                Log.d("string00","Error Volley: "+error.getMessage());
            }
        });
        VolleyRP.addToQueue(solicitud,mRequest,getContext(),volley);
    }
}
