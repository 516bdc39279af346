/*
 * Holds the server endpoint addresses used by the Volley requests. Each endpoint is the host
 * constant, then PUERTO_HOST, then a path under "/Mobile/phps/". Because 443 is the default HTTPS
 * port, the explicit port does not change the server reached. GET_RAIS_IMAGEN is the bare host
 * with no port or path, and screens append "/Mobile" plus a relative image path to it.
 */
package mx.pellevio.lion.com.grupodestinos;

public class Constantes {

    /**
     * Includes the leading colon, so it is concatenated directly after the host with no separator.
     */
    public static final String PUERTO_HOST = ":443";
    private static final String IP = "https://app-host.example";
    private static final String IPGal= "https://203.0.113.10";
    /**
     * Unlike the endpoints below, this carries no port, so image URLs built from it use the
     * scheme's default port.
     */
    public static final String GET_RAIS_IMAGEN = IP;

    /**
     * POST target for login; Acceso_Usuario sends mail and password and reads "status", "datos"
     * and "mensaje" from the reply.
     */
    public static final String GET_USUARIO = IP + PUERTO_HOST + "/Mobile/phps/accesook.php";
    public static final String INSERT_USUARIO = IP + PUERTO_HOST + "/Mobile/phps/registrook.php";
    public static final String INSERT_PREGUNTA = IP + PUERTO_HOST + "/Mobile/phps/insertduda.php";
    public static final String INSERT_VOTACION_ELECTRONICA = IP + PUERTO_HOST + "/Mobile/phps/insertrespuesta.php";
    public static final String GET_PONENTE_PAIS = IP + PUERTO_HOST + "/Mobile/phps/obtener_ponentes_pais.php";
    public static final String GET_TALLERES = IP + PUERTO_HOST + "/Mobile/phps/obtener_taller.php";
    public static final String GET_DESAYUNOS = IP + PUERTO_HOST + "/Mobile/phps/obtener_desay.php";
    public static final String GET_LIVECHAT = IP + PUERTO_HOST + "/Mobile/phps/ponenteLiveChat.php";
    public static final String GET_PONENCIA_Detalle = IP + PUERTO_HOST + "/Mobile/phps/obtener_ponente_dias.php";
    public static final String GET_PONENCIA_X_DIA = IP + PUERTO_HOST + "/Mobile/phps/obtener_ponenc_dias.php";
    public static final String GET_DIAS_PROGRAMA = IP + PUERTO_HOST + "/Mobile/phps/obtener_dias.php";
    public static final String GET_SEDES_VUELOS = IP + PUERTO_HOST + "/Mobile/phps/obtener_salida_vuelos.php";
    public static final String RECUPERAR_PSW = IP + PUERTO_HOST + "/Mobile/phps/passwordReset.php";
    public static final String CONFIRMAR_INSCRIPCION = IP + PUERTO_HOST + "/Mobile/phps/confirmarInscripcion.php";
    public static final String GET_DIAS_VUELOS = IP + PUERTO_HOST + "/Mobile/phps/obtener_dias_vuelos.php";
    public static final String GET_AEROLINEAS_VUELOS = IP + PUERTO_HOST + "/Mobile/phps/obtener_aerolinea_vuelos.php";
    public static final String GET_DETALLES_VUELOS = IP + PUERTO_HOST + "/Mobile/phps/obtener_detalles_vuelos.php";
    public static final String GET_RESPUESTA_DIGIVOTE = IP + PUERTO_HOST + "/Mobile/phps/respuestaDigivote.php";
    public static final String GET_PAIS_PONENTE = IP + PUERTO_HOST + "/Mobile/phps/obtener_pais_ponente.php";
    public static final String GET_DESCRIPCION_PONENTE = IP + PUERTO_HOST + "/Mobile/phps/obtener_descripcion_ponente.php";
    public static final String GET_TRASLADOS_INTERHOTELES_DIA = IP + PUERTO_HOST + "/Mobile/phps/obtener_trasladosIH.php";
    public static final String GET_TRASLADOS_INTERHOTELES_DETALLE = IP + PUERTO_HOST + "/Mobile/phps/obtener_detalles_traslados.php";
    public static final String GET_SUBIR_IMAGEN = IP + PUERTO_HOST + "/Mobile/phps/mSubirGaleriaUsuario.php";
    public static final String GET_GALERIA = IP + PUERTO_HOST + "/Mobile/phps/galeriausuario.php";
    public static final String InscripcionesTyD2 = IP + PUERTO_HOST + "/Mobile/phps/obtener_cupo_TallerDesayRESPALDOjAT.php";
}
