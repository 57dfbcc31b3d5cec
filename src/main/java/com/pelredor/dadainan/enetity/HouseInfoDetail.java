package com.pelredor.dadainan.enetity;

public class HouseInfoDetail {
}
