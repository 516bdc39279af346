package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * STAND-IN: reemplazo del servidor PHP del congreso (/Mobile/phps/*.php), que aquí no se puede
 * tener. Atiende por HTTPS en 127.0.0.1:443, con el certificado del almacén PKCS12 que genera
 * src/build/recursos.sh (clave "congreso"), cada POST con cuerpo JSON que hacen las pantallas y
 * sirve las imágenes de /Mobile/. Arranca con los datos de datos.json (en la carpeta que se le
 * da); usuarios, inscripciones, preguntas, votos e imágenes subidas se guardan mientras corre. El
 * correo que el servidor real enviaría (recuperar contraseña, confirmar inscripción) se escribe en
 * su bitácora.
 * Usa el org.json de android-all, que ya está en el classpath de las pruebas.
 */
public class ServidorCongreso {

    private final Path carpeta;

    private JSONObject datos;
    private final Map<String, JSONObject> usuarios = new HashMap<>();
    private final Map<String, Set<String>> inscritos = new HashMap<>();
    private int registros;
    private final List<JSONObject> preguntas = new ArrayList<>();
    private final Map<String, String> votos = new HashMap<>();
    private final Map<String, byte[]> subidas = new HashMap<>();
    private final List<String> galeria = new ArrayList<>();

    public ServidorCongreso(Path carpeta) throws IOException, JSONException {
        this.carpeta = carpeta.toAbsolutePath();
        reiniciar();
    }

    public static void main(String[] args) throws Exception {
        ServidorCongreso servidor = new ServidorCongreso(Paths.get(args.length > 0 ? args[0] : "stubs"));
        servidor.iniciar(Paths.get(args.length > 1 ? args[1] : "target/congreso.p12"));
        System.out.println("Servidor de reemplazo del congreso en https://127.0.0.1:443/Mobile/");
    }

    /** Vuelve a los datos de datos.json y olvida lo que se guardó mientras corría. */
    public synchronized void reiniciar() throws IOException, JSONException {
        datos = new JSONObject(new String(Files.readAllBytes(carpeta.resolve("datos.json")), StandardCharsets.UTF_8));
        usuarios.clear();
        JSONArray semilla = datos.getJSONArray("usuarios");
        for (int i = 0; i < semilla.length(); i++) {
            usuarios.put(semilla.getJSONObject(i).getString("mail"), semilla.getJSONObject(i));
        }
        inscritos.clear();
        registros = 0;
        preguntas.clear();
        votos.clear();
        subidas.clear();
        galeria.clear();
        JSONArray imagenes = datos.getJSONArray("galeria");
        for (int i = 0; i < imagenes.length(); i++) {
            galeria.add(imagenes.getString(i));
        }
    }

    public void iniciar(Path almacen) throws IOException, GeneralSecurityException {
        char[] clave = "congreso".toCharArray();
        KeyStore llaves = KeyStore.getInstance("PKCS12");
        try (InputStream entrada = Files.newInputStream(almacen)) {
            llaves.load(entrada, clave);
        }
        KeyManagerFactory fabrica = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        fabrica.init(llaves, clave);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(fabrica.getKeyManagers(), null, null);
        HttpsServer http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/", this::atender);
        http.start();
    }

    /** Los datos en uso; una prueba puede cambiarlos (cerrar el chat, vaciar la galería...). */
    public synchronized JSONObject datos() {
        return datos;
    }

    public synchronized List<String> galeria() {
        return galeria;
    }

    public synchronized List<JSONObject> preguntas() {
        return new ArrayList<>(preguntas);
    }

    /** El id de la respuesta que votó ese correo en esa pregunta, o null. */
    public synchronized String voto(String iddigivote, String correo) {
        return votos.get(iddigivote + "|" + correo);
    }

    private void atender(HttpExchange ex) throws IOException {
        String ruta = ex.getRequestURI().getPath();
        try {
            if (ruta.startsWith("/Mobile/phps/") && "POST".equals(ex.getRequestMethod())) {
                String cuerpo = new String(leer(ex.getRequestBody()), StandardCharsets.UTF_8);
                JSONObject respuesta;
                try {
                    respuesta = responder(ruta.substring("/Mobile/phps/".length()), new JSONObject(cuerpo));
                } catch (JSONException e) {
                    respuesta = estado(0).put("mensaje", "Solicitud no válida");
                }
                if (respuesta != null) {
                    enviar(ex, 200, "application/json; charset=utf-8", respuesta.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (ruta.startsWith("/Mobile/") && "GET".equals(ex.getRequestMethod())) {
                byte[] imagen = imagen(ruta.substring("/Mobile/".length()));
                if (imagen != null) {
                    enviar(ex, 200, ruta.endsWith(".png") ? "image/png" : "image/jpeg", imagen);
                    return;
                }
            }
            enviar(ex, 404, "text/plain", "No encontrado".getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            enviar(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized byte[] imagen(String ruta) throws IOException {
        if (subidas.containsKey(ruta)) {
            return subidas.get(ruta);
        }
        Path archivo = carpeta.resolve("Mobile").resolve(ruta).normalize();
        if (archivo.startsWith(carpeta.resolve("Mobile")) && Files.isRegularFile(archivo)) {
            return Files.readAllBytes(archivo);
        }
        return null;
    }

    /** La respuesta de un .php al cuerpo p, o null si no existe. */
    synchronized JSONObject responder(String php, JSONObject p) throws JSONException {
        switch (php) {
            case "accesook.php": return acceso(p);
            case "registrook.php": return registro(p);
            case "passwordReset.php": return recuperar(p);
            case "obtener_pais_ponente.php": return paises();
            case "obtener_ponentes_pais.php": return ponentesDePais(p.optString("id"));
            case "obtener_descripcion_ponente.php": return descripcion(p.optString("id"));
            case "obtener_dias.php": return lista("dias", copiar(datos.getJSONArray("dias"), "idDia", "fecha"));
            case "obtener_ponenc_dias.php": return ponenciasDelDia(p.optString("id"));
            case "obtener_ponente_dias.php": return ponenteDeLaPonencia(p.optString("id"), p.optString("idAgenda"));
            case "obtener_taller.php": return actividades("talleres");
            case "obtener_desay.php": return actividades("desayunos");
            case "obtener_cupo_TallerDesayRESPALDOjAT.php": return inscribir(p);
            case "confirmarInscripcion.php": return confirmar(p.optString("idAgenda"), p.optString("mail"));
            case "ponenteLiveChat.php": return chatAbierto();
            case "insertduda.php": return pregunta(p);
            case "respuestaDigivote.php": return votacionAbierta(p.optString("correo"));
            case "insertrespuesta.php": return votar(p);
            case "obtener_salida_vuelos.php": return lista("salidas", copiar(datos.getJSONArray("salidas"), "idSalida", "salida"));
            case "obtener_dias_vuelos.php":
                return lista("diasVuelos", distintos(filtrar("vuelos", "idSalida", p.optString("id")), "diaNum", "dia", "diaNum"));
            case "obtener_aerolinea_vuelos.php":
                return lista("aerolineas", distintos(filtrar(filtrar("vuelos", "idSalida", p.optString("idSalida")), "diaNum", p.optString("dia")), "aerolinea", "aerolinea"));
            case "obtener_detalles_vuelos.php":
                JSONArray vuelos = filtrar(filtrar(filtrar("vuelos", "idSalida", p.optString("idSalida")), "diaNum", p.optString("dia")), "aerolinea", p.optString("aerolinea"));
                return lista("detVuelos", copiar(vuelos, "idDetallesVuelo", "vuelo", "destino", "pickUp", "sale", "llega", "observaciones"));
            case "obtener_trasladosIH.php":
                return lista("traslados", distintos(datos.getJSONArray("traslados"), "fechaNum", "fecha", "fechaNum"));
            case "obtener_detalles_traslados.php":
                return lista("detTrasl", copiar(filtrar("traslados", "fechaNum", p.optString("fecha")), "idTraslados", "origen", "destino", "horaInicial", "horaFinal", "observaciones"));
            case "galeriausuario.php": return imagenes();
            case "mSubirGaleriaUsuario.php": return subirImagen(p);
            default: return null;
        }
    }

    private JSONObject acceso(JSONObject p) throws JSONException {
        JSONObject usuario = usuarios.get(p.optString("mail"));
        if (usuario == null || !usuario.getString("password").equals(p.optString("password"))) {
            return estado(2);
        }
        return estado(1).put("datos", new JSONArray().put(copiar(usuario, "nombre", "apellido", "pais")));
    }

    private JSONObject registro(JSONObject p) throws JSONException {
        for (String campo : new String[]{"nombre", "apellido", "mail", "password"}) {
            if (p.optString(campo).trim().isEmpty()) {
                return estado(4).put("mensaje", "Falta el campo " + campo);
            }
        }
        if (usuarios.containsKey(p.getString("mail"))) {
            return estado(3);
        }
        usuarios.put(p.getString("mail"), copiar(p, "mail", "password", "nombre", "apellido", "pais"));
        return estado(1);
    }

    private JSONObject recuperar(JSONObject p) throws JSONException {
        if (!usuarios.containsKey(p.optString("mail"))) {
            return estado(0).put("mensaje", "El correo no está registrado");
        }
        correo(p.optString("mail"), "Recuperación de contraseña");
        return estado(1);
    }

    private JSONObject paises() throws JSONException {
        JSONArray conPonentes = new JSONArray();
        JSONArray paises = datos.getJSONArray("paises");
        for (int i = 0; i < paises.length(); i++) {
            JSONObject pais = paises.getJSONObject(i);
            if (filtrar("ponentes", "idPais", pais.optString("idPais")).length() > 0) {
                conPonentes.put(pais);
            }
        }
        return lista("pais", conPonentes);
    }

    private JSONObject ponentesDePais(String idPais) throws JSONException {
        JSONArray ponentes = new JSONArray();
        JSONArray delPais = filtrar("ponentes", "idPais", idPais);
        for (int i = 0; i < delPais.length(); i++) {
            ponentes.put(copiar(delPais.getJSONObject(i), "id", "nombre", "apellido", "lugar").put("imagen", delPais.getJSONObject(i).getString("foto")));
        }
        return lista("ponentes", ponentes);
    }

    private JSONObject descripcion(String id) throws JSONException {
        return lista("ponentes", copiar(filtrar("ponentes", "id", id), "des"));
    }

    private JSONObject ponenciasDelDia(String idDia) throws JSONException {
        JSONArray ponencias = new JSONArray();
        JSONArray delDia = filtrar("ponencias", "idDia", idDia);
        for (int i = 0; i < delDia.length(); i++) {
            JSONObject ponencia = delDia.getJSONObject(i);
            JSONObject ponente = ponente(ponencia.optString("ponente"));
            ponencias.put(copiar(ponencia, "idAgenda", "nombrePonencia", "ponente", "inicio", "fin")
                    .put("nombre", ponente.getString("nombre")).put("apellido", ponente.getString("apellido")));
        }
        return lista("ponencDias", ponencias);
    }

    private JSONObject ponenteDeLaPonencia(String idPonente, String idAgenda) throws JSONException {
        JSONArray ponencia = filtrar(filtrar("ponencias", "idAgenda", idAgenda), "ponente", idPonente);
        if (ponencia.length() == 0) {
            return estado(0);
        }
        JSONObject ponente = copiar(ponente(idPonente), "nombre", "apellido", "lugar", "des", "foto")
                .put("observaciones", ponencia.getJSONObject(0).getString("observaciones"));
        return lista("ponenteDia", new JSONArray().put(ponente));
    }

    /** Talleres o desayunos con el nombre de su ponente y los lugares que quedan. */
    private JSONObject actividades(String tipo) throws JSONException {
        JSONArray lista = new JSONArray();
        JSONArray todas = datos.getJSONArray(tipo);
        for (int i = 0; i < todas.length(); i++) {
            JSONObject actividad = todas.getJSONObject(i);
            JSONObject ponente = ponente(actividad.optString("ponente"));
            lista.put(copiar(actividad, "idAgenda", "fecha", "inicio", "fin", "nombrePonencia")
                    .put("nombre", ponente.getString("nombre")).put("apellido", ponente.getString("apellido"))
                    .put("cupoInicial", actividad.getInt("cupo")).put("cupoTaller", lugares(actividad)));
        }
        return estado(1).put(tipo, lista);
    }

    private int lugares(JSONObject actividad) throws JSONException {
        Set<String> correos = inscritos.get(actividad.optString("idAgenda"));
        return actividad.getInt("cupo") - (correos == null ? 0 : correos.size());
    }

    private JSONObject inscribir(JSONObject p) throws JSONException {
        JSONArray actividad = filtrar("2".equals(p.optString("tipoAgenda")) ? "desayunos" : "talleres", "idAgenda", p.optString("idAgenda"));
        if (actividad.length() == 0) {
            return estado(0).put("mensaje", "La actividad no existe");
        }
        Set<String> correos = inscritos.computeIfAbsent(p.getString("idAgenda"), k -> new LinkedHashSet<>());
        if (correos.contains(p.optString("email"))) {
            return estado(0).put("mensaje", "Ya estás inscrito en esta actividad");
        }
        if (lugares(actividad.getJSONObject(0)) <= 0) {
            return estado(0).put("mensaje", "Ya no hay lugares disponibles");
        }
        correos.add(p.optString("email"));
        return estado(1).put("NvoCupoTaller", lugares(actividad.getJSONObject(0))).put("ActReg", ++registros);
    }

    private JSONObject confirmar(String idAgenda, String mail) {
        Set<String> correos = inscritos.get(idAgenda);
        if (correos == null || !correos.contains(mail)) {
            return estado(0);
        }
        correo(mail, "Confirmación de inscripción a la actividad " + idAgenda);
        return estado(1);
    }

    private JSONObject chatAbierto() throws JSONException {
        JSONArray ponencia = filtrar("ponencias", "idAgenda", datos.optString("chat"));
        if (ponencia.length() == 0) {
            return estado(2);
        }
        JSONObject abierta = ponencia.getJSONObject(0);
        JSONObject ponente = ponente(abierta.optString("ponente"));
        return estado(1).put("datos", new JSONArray().put(copiar(abierta, "idAgenda", "nombrePonencia")
                .put("ponente", ponente.getString("nombre") + " " + ponente.getString("apellido"))));
    }

    private JSONObject pregunta(JSONObject p) throws JSONException {
        if (p.optString("pregunta").trim().isEmpty()) {
            return estado(0).put("mensaje", "La pregunta está vacía");
        }
        preguntas.add(copiar(p, "idAgenda", "pregunta", "correo", "nombre"));
        return estado(1);
    }

    private JSONObject votacionAbierta(String correo) throws JSONException {
        if (!usuarios.containsKey(correo)) {
            return estado(0);
        }
        JSONObject votacion = datos.optJSONObject("votacion");
        if (votacion == null) {
            return estado(3);
        }
        if (voto(votacion.optString("iddigivote"), correo) != null) {
            return estado(2);
        }
        return copiar(votacion, "idAgenda", "pregunta", "iddigivote").put("status", 1).put("preguntas", votacion.getJSONArray("respuestas"));
    }

    private JSONObject votar(JSONObject p) throws JSONException {
        JSONObject votacion = datos.optJSONObject("votacion");
        if (votacion == null || !votacion.optString("iddigivote").equals(p.optString("iddigivote"))) {
            return estado(0).put("mensaje", "La votación no está abierta");
        }
        if (voto(p.getString("iddigivote"), p.optString("correo")) != null) {
            return estado(2);
        }
        if (filtrar(votacion.getJSONArray("respuestas"), "idRespuesta", p.optString("idRespuesta")).length() > 0) {
            votos.put(p.getString("iddigivote") + "|" + p.optString("correo"), p.optString("idRespuesta"));
            return estado(1);
        }
        return estado(0).put("mensaje", "Respuesta no válida");
    }

    private JSONObject imagenes() throws JSONException {
        JSONArray lista = new JSONArray();
        for (String ruta : galeria) {
            lista.put(new JSONObject().put("dirImg", ruta));
        }
        return lista("datos", lista);
    }

    private JSONObject subirImagen(JSONObject p) throws JSONException {
        byte[] imagen;
        try {
            imagen = Base64.getMimeDecoder().decode(p.optString("imagen"));
            if (imagen.length == 0 || ImageIO.read(new ByteArrayInputStream(imagen)) == null) {
                return estado(0).put("mensaje", "No se recibió una imagen");
            }
        } catch (IllegalArgumentException | IOException e) {
            return estado(0).put("mensaje", "No se recibió una imagen");
        }
        String ruta = "galeria/subidas/" + (subidas.size() + 1) + ".jpg";
        subidas.put(ruta, imagen);
        galeria.add(ruta);
        System.out.println("[galeria] " + p.optString("correo") + " subió " + ruta);
        return estado(1);
    }

    // ---- ayudas ----

    private static JSONObject estado(int status) {
        try {
            return new JSONObject().put("status", status);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** status 1 con el arreglo bajo clave, o 0 si está vacío. */
    private static JSONObject lista(String clave, JSONArray arreglo) throws JSONException {
        return arreglo.length() == 0 ? estado(0) : estado(1).put(clave, arreglo);
    }

    private JSONObject ponente(String id) throws JSONException {
        return filtrar("ponentes", "id", id).getJSONObject(0);
    }

    private JSONArray filtrar(String tabla, String clave, String valor) throws JSONException {
        return filtrar(datos.getJSONArray(tabla), clave, valor);
    }

    /** Los objetos cuyo valor en clave, como texto, es valor. */
    private static JSONArray filtrar(JSONArray arreglo, String clave, String valor) throws JSONException {
        JSONArray filtrado = new JSONArray();
        for (int i = 0; i < arreglo.length(); i++) {
            if (arreglo.getJSONObject(i).optString(clave).equals(valor)) {
                filtrado.put(arreglo.getJSONObject(i));
            }
        }
        return filtrado;
    }

    /** Un objeto por cada valor distinto de clave, con los campos dados. */
    private static JSONArray distintos(JSONArray arreglo, String clave, String... campos) throws JSONException {
        Set<String> vistos = new LinkedHashSet<>();
        JSONArray lista = new JSONArray();
        for (int i = 0; i < arreglo.length(); i++) {
            if (vistos.add(arreglo.getJSONObject(i).optString(clave))) {
                lista.put(copiar(arreglo.getJSONObject(i), campos));
            }
        }
        return lista;
    }

    private static JSONArray copiar(JSONArray arreglo, String... campos) throws JSONException {
        JSONArray copia = new JSONArray();
        for (int i = 0; i < arreglo.length(); i++) {
            copia.put(copiar(arreglo.getJSONObject(i), campos));
        }
        return copia;
    }

    private static JSONObject copiar(JSONObject objeto, String... campos) throws JSONException {
        JSONObject copia = new JSONObject();
        for (String campo : campos) {
            copia.put(campo, objeto.opt(campo));
        }
        return copia;
    }

    /** Reemplazo del servidor de correo: el mensaje va a la bitácora. */
    private static void correo(String para, String asunto) {
        System.out.println("[correo] Para: " + para + " | Asunto: " + asunto);
    }

    private static byte[] leer(InputStream entrada) throws IOException {
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        byte[] bufer = new byte[8192];
        for (int n; (n = entrada.read(bufer)) > 0; ) {
            salida.write(bufer, 0, n);
        }
        return salida.toByteArray();
    }

    private static void enviar(HttpExchange ex, int codigo, String tipo, byte[] cuerpo) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(codigo, cuerpo.length);
        try (OutputStream salida = ex.getResponseBody()) {
            salida.write(cuerpo);
        }
    }
}
