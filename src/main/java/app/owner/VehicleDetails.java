package app.owner;

/**
 * Built from the "data" object of a successful search reply in SearchOwnerCallback. Every field is
 * a String, so dates arrive as unparsed text.
 */
public class VehicleDetails {

    @c.c.d.b0.c_2("registration_number")
    @c.c.d.b0.a_2
    public String registrationNumber;

    @c.c.d.b0.c_2("rto_name")
    @c.c.d.b0.a_2
    public String rtoName;

    @c.c.d.b0.c_2("owner_name")
    @c.c.d.b0.a_2
    public String ownerName;

    @c.c.d.b0.c_2("model_name")
    @c.c.d.b0.a_2
    public String modelName;

    @c.c.d.b0.c_2("vehicle_class")
    @c.c.d.b0.a_2
    public String vehicleClass;

    @c.c.d.b0.c_2("chassis_number")
    @c.c.d.b0.a_2
    public String chassisNumber;

    @c.c.d.b0.c_2("engine_number")
    @c.c.d.b0.a_2
    public String engineNumber;

    @c.c.d.b0.c_2("registration_date")
    @c.c.d.b0.a_2
    public String registrationDate;

    @c.c.d.b0.c_2("insurance_upto")
    @c.c.d.b0.a_2
    public String insuranceUpto;

    @c.c.d.b0.c_2("fuel_type")
    @c.c.d.b0.a_2
    public String fuelType;

}
